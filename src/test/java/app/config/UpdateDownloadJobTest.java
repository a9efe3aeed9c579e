/*
 * Exercises UpdateManager's in-app update end to end against a real local HTTP server. Before each
 * test, serve() starts a JDK HttpServer on a free loopback port and urlOf() builds its address;
 * after each test, stop() shuts it down. Each test starts the download from a bare Activity and
 * polls with waitFor, which idles the Robolectric main looper so posted UI work runs. The three
 * cases are a full download ending in an install intent, a quit mid-download, and a refused
 * connection. serve, urlOf and closedPortUrl are public static, so UpdateServiceJobTest reuses
 * them.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalvevan.cleaner.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class UpdateDownloadJobTest {
    /**
     * 200 000 zero bytes: the tests compare only its length with the downloaded file's, never the
     * content.
     */
    private final byte[] apk = new byte[200_000];
    private HttpServer server;
    private String url;

    @Before
    public void serveApk() throws Exception {
        server = serve(apk);
        url = urlOf(server.getAddress().getPort());
    }

    // An HTTP server on this machine that serves the bytes as /app.apk
    public static HttpServer serve(byte[] apk) throws Exception {
        return serve(apk, apk.length);
    }

    // A length of 0 sends none: the body goes in chunks
    public static HttpServer serve(byte[] apk, long length) throws Exception {
        // Port 0 lets the OS pick a free port, which the caller reads back through
        // getAddress().getPort(); a backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // With the default serve(apk) the length equals apk.length, so the client sees a
            // Content-Length and can compute a percentage.
            exchange.sendResponseHeaders(200, length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk);
            }
        });
        server.start();
        return server;
    }

    @After
    public void stop() {
        // A delay of 0 closes the listener at once, so no server or port is left over between
        // tests.
        server.stop(0);
    }

    /**
     * Polls up to 1000 times at 10 ms, about 10 s, and idles the main looper each round so results
     * posted from the download thread get applied. On timeout it returns quietly, and the caller's
     * assertions then report the failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // The address serve() answers at on this port
    public static String urlOf(int port) {
        return "http://127.0.0.1:" + port + "/app.apk";
    }

    /**
     * Binds a free port and closes the socket before returning, so the URL points at a port where
     * nothing listens and the connection is refused.
     */
    public static String closedPortUrl() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return urlOf(socket.getLocalPort());
        }
    }

    @Test
    public void updateManagerDownloadsIntoTheCacheDirShowsProgressAndInstallsThroughTheFileProvider() throws Exception {
        // Allows the app to request package installs, so the flow reaches the install intent and
        // does not stop at the permission step.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = UpdateManager.Companion.getLazyInstance();
        manager.startUpdate(activity, url);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The dialog closes once the download ends, so its closing marks the point where the file
        // and the install intent can be checked.
        waitFor(() -> !dialog.isShowing());
        File apkFile = new File(activity.getExternalCacheDir(), manager.getApkName());
        assertEquals(apk.length, apkFile.length());
        // each progress replaced the layout's "0%" with NumberUtils.formatRange, whose formats are hidden ("")
        assertEquals("", ((TextView) dialog.findViewById(R.id.tv_download_progress)).getText().toString());
        Intent install = shadowOf(activity).getNextStartedActivity();
        // the path suffix of cacheDir is hidden: the uri names cacheDir + apkName, beside the downloaded file
        assertEquals("content://com.dalvevan.cleaner/external_cache/", install.getData().toString().substring(0, 46));
        assertTrue(install.getData().toString().length() > 46);
    }

    @Test
    public void quittingTheDialogCancelsTheDownload() throws Exception {
        // The latch holds the slow handler after its first 1000 bytes, so the download is still
        // running when the quit button is clicked.
        CountDownLatch release = new CountDownLatch(1);
        server.createContext("/slow.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(apk, 0, 1000);
                out.flush();
                release.await();
                out.write(apk, 1000, apk.length - 1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateManager manager = new UpdateManager();
        manager.startUpdate(activity, url.replace("app.apk", "slow.apk"));
        File apkFile = new File(activity.getExternalCacheDir(), manager.getApkName());
        // The file exists once the first bytes are written, so the download is known to have
        // started before the quit.
        waitFor(apkFile::exists);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.iv_download_quit).performClick();
        // Releases the server thread so it can finish its response and the handler returns,
        // whatever the client did.
        release.countDown();

        // The cancelled download deletes its partial file; the checks that follow require no toast
        // and no install intent.
        waitFor(() -> !apkFile.exists());
        assertFalse(dialog.isShowing());
        assertFalse(apkFile.exists());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aDownloadFromAPortWhereNothingListensEndsInTheFailureToast() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new UpdateManager().startUpdate(activity, closedPortUrl());
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        // A refused connection closes the dialog and shows the network-error string as a toast.
        assertEquals(activity.getString(R.string.tips_network_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
