/*
 * Tests UpdateService, which downloads an update APK with a notification showing progress and then
 * installs it. Each test serves a 200 000-byte body through UpdateDownloadJobTest's local server.
 * downloading() fills the fields the service's own start would set, then calls showNotification
 * before startDownloadThread, and the tests drive the main looper until the install step throws.
 * The static apkFile is shared by all tests and reassigned in downloading(); the binding test
 * checks it is null before that.
 */
package com.dalvevan.cleaner.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import app.config.UpdateDownloadJobTest;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceJobTest {
    private final byte[] apk = new byte[200_000];
    private HttpServer server;
    private String url;

    @Before
    public void serveApk() throws Exception {
        server = UpdateDownloadJobTest.serve(apk);
        url = UpdateDownloadJobTest.urlOf(server.getAddress().getPort());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Advances the main looper's clock by ms and runs everything that becomes due, so delayed
     * posts such as a stopSelf fire.
     */
    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void bindingWithTheUrlStopsAfterThreeSecondsBecauseTheHiddenKeysMakeTheUrlTheFileName() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateService.class).putExtra("", url);
        UpdateService service = Robolectric.buildService(UpdateService.class, intent).create().get();
        // After binding, apkFile stays null and the service stops itself: not by 2900 ms, but by
        // 3100 ms, so the stop is posted about 3 s ahead.
        service.onBind(intent);
        assertNull(UpdateService.apkFile);
        idleFor(2900);
        assertFalse(shadowOf(service).isStoppedBySelf());
        idleFor(200);
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    // The service's own start stops on hidden values (above, and getSystemService("")): the test hands
    // it the notification service under that name and the url and file the extras were meant to give.
    private UpdateService downloading(String from) {
        UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        ((ShadowContextImpl) Shadow.extract(service.getBaseContext())).setSystemService("", manager);
        service.downloadUrl = from;
        // The static file is reset here, so each download writes a fresh file in the cache dir.
        UpdateService.apkFile = new File(service.getCacheDir(), "update.apk");
        service.showNotification();
        service.startDownloadThread();
        return service;
    }

    private static void runUntilTheBlankAuthorityStopsTheInstall() {
        // Polls about 10 s; idling the looper runs the posted install step, whose
        // IllegalArgumentException ends the loop and is what assertThrows requires.
        assertThrows(IllegalArgumentException.class, () -> {
            for (int i = 0; i < 1000; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        });
    }

    @Test
    public void downloadFillsTheNotificationToOneHundredThenTheBlankAuthorityStopsTheInstall() throws Exception {
        UpdateService service = downloading(url);
        runUntilTheBlankAuthorityStopsTheInstall();
        assertEquals(apk.length, UpdateService.apkFile.length());
        // 11 is the id the progress notification is posted under.
        Notification notification = shadowOf(service.getSystemService(NotificationManager.class)).getNotification(11);
        View view = notification.contentView.apply(service, new FrameLayout(service));
        assertEquals(100, ((ProgressBar) view.findViewById(R.id.notificationProgress)).getProgress());
        // Both the bar and the percent text must reach 100 once all bytes are in.
        assertEquals("100%", ((TextView) view.findViewById(R.id.notificationPercent)).getText().toString());
    }

    @Test
    public void aDownloadOfUnknownLengthRunsToTheInstall() throws Exception {
        server.stop(0);
        // A length of 0 makes the server send the body in chunks with no Content-Length, so the
        // download must finish without a known total.
        server = UpdateDownloadJobTest.serve(apk, 0);
        downloading(UpdateDownloadJobTest.urlOf(server.getAddress().getPort()));
        runUntilTheBlankAuthorityStopsTheInstall();
        assertEquals(apk.length, UpdateService.apkFile.length());
    }

    @Test
    public void aDownloadFromAPortWhereNothingListensClearsTheNotificationAndStops() throws Exception {
        UpdateService service = downloading(UpdateDownloadJobTest.closedPortUrl());
        // Polls up to 500 × 10 ms until the failed download removes its notification.
        for (int i = 0; i < 500 && shadowOf(service.getSystemService(NotificationManager.class)).size() > 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Three more seconds lets the delayed stopSelf run after the failure.
        idleFor(3000);
        assertEquals(0, shadowOf(service.getSystemService(NotificationManager.class)).size());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
