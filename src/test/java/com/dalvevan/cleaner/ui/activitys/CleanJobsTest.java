/*
 * Drives the junk-clean, battery-saver, result and Android/data guide screens under Robolectric,
 * each started from a Bundle built the way its caller builds it. Every screen is built through
 * start, which records its controller so stopTimers can destroy whatever is still alive after the
 * test. The clean screen ticks on real-time timers, so runUntil alternates short real sleeps with
 * main-looper idling until a condition holds. A user app is installed into the shadow package
 * manager before every test so that the clean list has an entry to show.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.dalvevan.cleaner.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.config.PosIds;
import app.ads.AdManagers;
import app.clean.expandable.ToolkitData;

/**
 * Junk clean, battery saver, the result page and the Android/data guide, each started with the extras its
 * caller puts. Every key and page type is a hidden (blank) string: a Bundle holds only the last value put,
 * and a `when` over a page type takes its first branch.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp") // every row of the clean list on screen: nothing scrolls
public class CleanJobsTest {
    /**
     * Installed before each test; the junk-clean test expects it as the tag of the last child in
     * group 0.
     */
    private static final String USER_APP = "org.example.notes";
    /**
     * The exact message the animation load fails with; startIncreaseSpeedUntilItsAnimation asserts
     * this text, not just any IllegalStateException.
     */
    private static final String HIDDEN_ANIMATION = "Unable to parse composition";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through start, in order, so stopTimers can reach each one after the
     * test.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void installUserApp() {
        install(USER_APP);
    }

    /**
     * Registers a bare PackageInfo whose ApplicationInfo carries the same package name, with no
     * flags set.
     */
    private void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @After
    public void stopTimers() {
        for (ActivityController<?> c : started) {
            // Only controllers still at CREATED or beyond are destroyed, which skips any already
            // torn down and stops the live ones' timers before they tick into the next test.
            if (((androidx.lifecycle.LifecycleOwner) c.get()).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) c.destroy();
        }
    }

    /** The clean screen ticks on java.util.Timer (real time): sleep, then let the main looper catch up. */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // A 25-second wall-clock budget; each round sleeps 25 ms and idles 25 ms of looper time,
        // so at most about a thousand rounds run.
        long end = System.currentTimeMillis() + 25_000;
        while (!done.getAsBoolean()) {
            // Checked before each sleep, so a condition that never holds fails with "timed out"
            // instead of hanging the run.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(25);
            // idleFor also moves the looper clock forward, so delayed Handler posts run as well as
            // the Timer ticks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
    }

    private <T extends Activity> ActivityController<T> start(Class<T> cls, Bundle extras) {
        // The extras are copied into the launch Intent; no lifecycle step runs yet, so each caller
        // chooses setup or a partial lifecycle.
        ActivityController<T> controller = Robolectric.buildActivity(cls, new Intent(app, cls).putExtras(extras));
        started.add(controller);
        return controller;
    }

    /** IncreaseSpeedActivity sets its Lottie animation by a hidden (blank) asset name: loading it throws, at once or on the looper. */
    private IncreaseSpeedActivity startIncreaseSpeedUntilItsAnimation(int mode) throws InterruptedException {
        Bundle extras = new Bundle(); // ScanBaseFragment.openCpuCooler(mode)
        extras.putString("", "");
        extras.putInt("", mode);
        ActivityController<IncreaseSpeedActivity> controller = start(IncreaseSpeedActivity.class, extras);
        // setup may throw at once; otherwise the 100 rounds of 20 ms sleep and idle (about 2 s)
        // give a queued load the chance to fail, and the catch takes either case.
        try {
            controller.setup();
            for (int i = 0; i < 100; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // Reached only if neither setup nor the idle loop threw.
            fail("the animation loaded");
        } catch (IllegalStateException e) {
            assertEquals(HIDDEN_ANIMATION, e.getMessage());
        }
        // Returns the activity built before the exception so its views can still be inspected.
        return controller.get();
    }

    private static View row(ExpandableListView list, long packedPosition) {
        // Flat positions count from the top of the list while getChildAt counts only visible rows,
        // so the first visible position is subtracted; on the tall test screen nothing scrolls and
        // it is 0.
        return list.getChildAt(list.getFlatListPosition(packedPosition) - list.getFirstVisiblePosition());
    }

    @Test
    public void homeCardOpensTheBatterySaverUpToItsHiddenAnimation() throws Exception {
        // Mode 1 must give the animation container the battery-saver theme colour.
        IncreaseSpeedActivity activity = startIncreaseSpeedUntilItsAnimation(1);
        assertEquals(app.getColor(R.color.color_fun_battery_saver_theme),
                ((ColorDrawable) activity.findViewById(R.id.containerAnim).getBackground()).getColor());
        // The back icon returns to MainActivity.
        activity.findViewById(R.id.iv_left_icon).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void androidDataGuideClosesOnATapAndTheTreeUriItGrantsIsKept() throws Exception {
        Activity guide = Robolectric.buildActivity(AndroidDataPermissionGuideActivity.class).setup().get();
        // A tap anywhere on the guide's root closes it.
        guide.findViewById(R.id.root).performClick();
        assertTrue(guide.isFinishing());

        IncreaseSpeedActivity activity = startIncreaseSpeedUntilItsAnimation(1);
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        // The tree URI comes back with read and write grant flags; afterwards the resolver must
        // list it as a persisted permission, and the junk-clean screen is started.
        activity.onActivityResult(2001, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        assertEquals(tree, app.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals(OneCleanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void junkCleanListsTheGroupsThenCleansTheTickedItemsAndOpensTheResult() throws Exception {
        Bundle extras = new Bundle(); // IncreaseSpeedActivity.openOneCleanPage, from mode 4
        extras.putBoolean("", true);
        extras.putInt("", 4);
        OneCleanActivity activity = start(OneCleanActivity.class, extras).setup().get();
        TextView button = activity.findViewById(R.id.btnClean);
        // The list is read only once the button shows start_cleaning.
        runUntil(() -> app.getString(R.string.start_cleaning).equals(button.getText().toString()));

        ExpandableListView list = activity.findViewById(R.id.elv_clean);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Four groups, and the installed user app is the last child of group 0.
        assertEquals(4, adapter.getGroupCount());
        assertEquals(USER_APP, ((ToolkitData.ToolkitEntry) adapter.getChild(0, adapter.getChildrenCount(0) - 1)).tag);
        // The size text of group 1's header is read before and after unticking its first child,
        // and it must change, so unticking updates the group's total.
        long cacheJunk = ExpandableListView.getPackedPositionForGroup(1);
        String total = ((TextView) row(list, cacheJunk).findViewById(R.id.tvGroupSize)).getText().toString();
        assertNotEquals("", total);
        row(list, ExpandableListView.getPackedPositionForChild(1, 0)).findViewById(R.id.cbChild).performClick(); // untick
        // Idle so the adapter's redraw after the click lands before the second read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(total, ((TextView) row(list, cacheJunk).findViewById(R.id.tvGroupSize)).getText().toString());

        // Cleaning then runs by itself on the timers until the result screen is started.
        runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(ResultPageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("[0, 1, 0, 0]", Arrays.toString(new int[]{adapter.getChildrenCount(0), adapter.getChildrenCount(1),
                adapter.getChildrenCount(2), adapter.getChildrenCount(3)})); // only the unticked item stays
    }

    @Test
    public void boostListsAtMostTwentyRunningApps() throws Exception {
        // Together with USER_APP this makes 26 user apps, more than the list may show.
        for (int i = 0; i < 25; i++) install("org.example.app" + i);
        Bundle extras = new Bundle(); // the boost branch of SpeedTickRunnable, from mode 1
        extras.putBoolean("", true);
        extras.putInt("", 1);
        OneCleanActivity activity = start(OneCleanActivity.class, extras).setup().get();
        assertEquals(app.getString(R.string.title_phone_boost), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView button = activity.findViewById(R.id.btnClean);
        runUntil(() -> app.getString(R.string.start_cleaning).equals(button.getText().toString()));
        int listed = ((ExpandableListView) activity.findViewById(R.id.elv_clean)).getExpandableListAdapter().getChildrenCount(0);
        // Of the 26 installed apps, between 16 and 20 must be listed.
        assertTrue(listed + " listed", listed >= 16 && listed <= 20);
    }

    @Test
    public void resultPageShowsTheInterstitialThenTheNativeAdAndGoesBackToMain() {
        // Preloaded first so that the result page has an interstitial to show.
        AdManagers.getInterstitialAdManager().preload(app, PosIds.INSTANCE.getResultPageInterstitialId()); // as IncreaseSpeedActivity does
        shadowOf(Looper.getMainLooper()).idle();
        Bundle extras = new Bundle(); // OneCleanActivity.openResultPage
        extras.putString("", "");
        extras.putBoolean("", true);
        ResultPageActivity activity = start(ResultPageActivity.class, extras).setup().get();
        FrameLayout adContainer = activity.findViewById(R.id.fl_ad_incre);
        shadowOf(Looper.getMainLooper()).idle(); // the interstitial is shown and closed, then the page goes on

        assertEquals(app.getString(R.string.wifi_result_page_title), ((TextView) activity.findViewById(R.id.tv_title_1)).getText().toString());
        // Exactly one child, the native ad view put into the container.
        assertEquals(1, adContainer.getChildCount());
        activity.findViewById(R.id.iv_left_icon).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
