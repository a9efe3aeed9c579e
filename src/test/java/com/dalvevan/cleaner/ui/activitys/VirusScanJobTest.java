/*
 * Runs the virus-scan screen against the shadow package list and the scan list cached in
 * PrefStore, then checks the result screen's threat list and uninstall flow. install registers two
 * apps before each test. awaitNextScreen pumps the main looper with short real sleeps, so that
 * worker and timer threads can finish, and returns the first intent the screen starts. The scan
 * tests differ only in what the cache holds and which packages count as user apps, while the
 * result tests build VirusResultActivity directly from a list of ScanItem.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import app.config.PrefStore;
import app.format.ActivityTracker;
import app.main.IdRes;
import app.main.StringDecoder;
import virusscan.model.ScanItem;

@RunWith(RobolectricTestRunner.class)
public class VirusScanJobTest {
    // on the threat list shipped with the scan service stand-in
    private static final String THREAT = "com.sample.threat.trojan";
    /**
     * THREAT is the package the result screen lists as a threat, and CLEAN is not listed.
     */
    private static final String CLEAN = "com.example.notes";

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void install() {
        // The hidden keys are one key, under which the activity tracker stores the time of each screen it sees
        // open, over the cached list; it is registered on the first test's app only, so it is taken off always
        app.unregisterActivityLifecycleCallbacks(ActivityTracker.instance);
        for (String pkg : new String[]{THREAT, CLEAN}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
    }

    // Runs the main looper (and lets worker and timer threads run) until the screen starts another one
    static Intent awaitNextScreen(Activity activity) throws InterruptedException {
        // Up to 500 rounds, each of 200 ms looper time and 20 ms real sleep, so it gives up after
        // 100 s of looper time and about 10 s of wall time.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Only the first started intent is returned; any later ones stay queued.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no screen started");
    }

    @Test
    public void scanOfInstalledAppsCachesTheListAndOpensTheResult() throws Exception {
        VirusScanActivity activity = Robolectric.buildActivity(VirusScanActivity.class).setup().get();

        Intent next = awaitNextScreen(activity);

        assertEquals(VirusResultActivity.class.getName(), next.getComponent().getClassName());
        // The progress bar is full at the hand-off.
        assertEquals(100, ((ProgressBar) activity.findViewById(IdRes.pb_scanning_progress)).getProgress());
        // After a real scan the cached string names both installed packages.
        String cached = PrefStore.INSTANCE.getString(StringDecoder.decode(""), "");
        assertTrue(cached.contains(THREAT) && cached.contains(CLEAN));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noUserAppsLeftSinceTheLastScanStillOpensTheResult() throws Exception {
        // Every installed package is flagged as a system app, so none counts as a user app, and
        // the cache names only a package that is no longer installed.
        for (PackageInfo info : app.getPackageManager().getInstalledPackages(0)) {
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(info.packageName).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        PrefStore.INSTANCE.putString(StringDecoder.decode(""), "[\"com.sample.removed\"]");
        VirusScanActivity activity = Robolectric.buildActivity(VirusScanActivity.class).setup().get();

        assertEquals(VirusResultActivity.class.getName(), awaitNextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void unchangedAppListUsesTheCacheWithoutAScan() throws Exception {
        // the last scan saw every installed app (and one removed since)
        String cached = "[\"" + app.getPackageName() + "\",\"" + THREAT + "\",\"" + CLEAN + "\",\"com.sample.removed\"]";
        PrefStore.INSTANCE.putString(StringDecoder.decode(""), cached);
        VirusScanActivity activity = Robolectric.buildActivity(VirusScanActivity.class).setup().get();

        Intent next = awaitNextScreen(activity);

        assertEquals(VirusResultActivity.class.getName(), next.getComponent().getClassName());
        // a scan would have stored the installed list in its place
        assertEquals(cached, PrefStore.INSTANCE.getString(StringDecoder.decode(""), ""));
    }

    // The scan's caller puts the list under the same hidden key as two later extras, which replace it
    // (see the report); the result screen is started here with the list as its extra.
    private VirusResultActivity openResult(String... packages) {
        ArrayList<ScanItem> items = new ArrayList<>();
        for (String pkg : packages) {
            // Each ScanItem is built from a package name only.
            items.add(new ScanItem(pkg));
        }
        // The list is put under the decoded key with no later extra that could replace it.
        Intent intent = new Intent(app, VirusResultActivity.class).putExtra(StringDecoder.decode(""), items);
        return Robolectric.buildActivity(VirusResultActivity.class, intent).setup().get();
    }

    @Test
    public void threatIsListedUninstalledAndDroppedThenResultPageOpens() throws Exception {
        VirusResultActivity activity = openResult(THREAT, CLEAN);
        RecyclerView list = activity.findViewById(IdRes.rv_list_danger_app);
        // Of the two items only THREAT is listed, and the count text reads 1.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("1 threats detected", ((TextView) activity.findViewById(IdRes.tv_count_danger_app)).getText().toString());
        assertTrue(((TextView) list.getChildAt(0).findViewById(IdRes.tv_app_name)).getText().toString().contains(THREAT));

        list.getChildAt(0).findViewById(IdRes.tv_app_uninstall).performClick();
        // The uninstall click hands the removal to the platform as ACTION_DELETE with a package:
        // URI, which the shadow application records.
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals(Uri.parse("package:" + THREAT), delete.getData());

        // the platform's removal broadcast, handed to the screen's receiver (its filter's action is hidden)
        BroadcastReceiver receiver = null;
        // Scans all registered receivers for the screen's UninstallReceiver; if several match, the
        // last one wins.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof VirusResultActivity.UninstallReceiver) {
                receiver = wrapper.broadcastReceiver;
            }
        }
        // Delivered by hand with no idling afterwards, so the empty list and the start of
        // ResultPageActivity both follow directly from onReceive.
        receiver.onReceive(activity, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + THREAT)));

        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(ResultPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void noThreatShowsTheSafetyAnimationThenTheResultPage() throws Exception {
        VirusResultActivity activity = openResult(CLEAN);

        // With no threat listed, the safety animation view is present.
        assertFalse(activity.findViewById(IdRes.lav_icon) == null);
        assertEquals(ResultPageActivity.class.getName(), awaitNextScreen(activity).getComponent().getClassName());
    }
}
