/*
 * Robolectric tests for the popup screens. Each test builds TriggerActivity or ApkActivity from an
 * intent with one extra that picks the card. It then checks which views show, how the daily count
 * in Stats moves, and that a button or a finished countdown starts OptimizeActivity and finishes
 * the popup. PrefStore and Stats are singletons that the screens and the tests share.
 */
package com.dalvevan.cleaner.ui.activitys.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.widget.TextView;

import com.dalvevan.cleaner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config.PrefStore;
import app.format.SizeFormatter;
import app.loan.activity.TriggerProgressCallback;
import app.ui.timer.CountdownTimer;
import d.g.a.e.stats.Stats;

@RunWith(RobolectricTestRunner.class)
public class PopupJobTest {

    // Every extra key is hidden (""): the one "" extra carries the type (an int) or the package (a string)

    private static TriggerActivity trigger(int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TriggerActivity.class).putExtra("", type);
        // setup() takes the activity through create, start, resume and visible, so the card's
        // views and its show count are in place when this returns.
        return Robolectric.buildActivity(TriggerActivity.class, intent).setup().get();
    }

    private static void assertOpensOptimize(android.app.Activity from) {
        // getNextStartedActivity removes the intent it returns, so each start can be checked only
        // once; if nothing was started it gives null and the next line throws.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(OptimizeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", next.getStringExtra(""));
        assertTrue(from.isFinishing());
    }

    @Test
    public void triggerCardCountsItsShowAndItsButtonOpensOptimize() {
        TriggerActivity activity = trigger(0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnClean).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.phoneContainer).getVisibility());
        assertEquals(1, Stats.INSTANCE.getCountDaily());
        activity.findViewById(R.id.btnClean).performClick();
        assertOpensOptimize(activity);
    }

    @Test
    public void callCardShowsTheSizeAndItsButtonsClosePopupWhenTheTargetOpensNothing() {
        TriggerActivity activity = trigger(7);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.phoneContainer).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnClean).getVisibility());
        // The same int extra is the size shown: 7 becomes formatSize(7f, true), with a leading
        // space and a trailing newline around it.
        assertEquals(" " + SizeFormatter.formatSize(7f, true) + "\n",
                ((TextView) activity.findViewById(R.id.tvInfo)).getText().toString());
        activity.findViewById(R.id.btnSms).performClick();
        // The SMS button starts no activity here, yet it still finishes the popup.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDailyCapStopsTheCountdown() throws Exception {
        PrefStore.INSTANCE.putInt("", 99); // one more at the show: a 100 ms window at 100 % chance, but 100 of 100 shown
        TriggerActivity activity = trigger(0);
        // Five rounds of a real 100 ms sleep followed by a main-looper idle give any posted tick
        // or finish 500 ms to run; at the cap neither may happen.
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // The hidden Stats keys are one key, so the screen's own countdown is always at the cap (above);
    // here the countdown runs as startCountdown joins it, below the cap
    private static CountdownTimer countDown(TriggerActivity activity) throws Exception {
        // A fresh timer, not the screen's own, so this test decides when it starts; the listener
        // ties the timer's events to activity.
        CountdownTimer timer = new CountdownTimer(200, 100);
        timer.setListener(new TriggerProgressCallback(activity, 4));
        return runOut(timer, activity);
    }

    private static CountdownTimer runOut(CountdownTimer timer, TriggerActivity activity) throws Exception {
        timer.start();
        // Polls every 20 ms, at most 50 times (about 1 s), until a start is recorded; peek leaves
        // the intent in place for assertOpensOptimize. If nothing starts, as with the screen off,
        // the loop runs the full second.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last 100 ms and idle let calls posted after the start, such as finishing the screen,
        // run before the caller asserts.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        return timer;
    }

    @Test
    public void countdownEndOpensOptimizeAndCountsTheDayOnlyWhileTheScreenIsOn() throws Exception {
        TriggerActivity activity = trigger(0);
        countDown(activity);
        assertOpensOptimize(activity);
        // 5 is the count after one show and a countdown whose callback was built with 4.
        assertEquals(5, Stats.INSTANCE.getCountDaily());

        PowerManager power = (PowerManager) RuntimeEnvironment.getApplication().getSystemService(Context.POWER_SERVICE);
        shadowOf(power).setIsInteractive(false);
        TriggerActivity dark = trigger(0);
        CountdownTimer timer = countDown(dark);
        assertNull(shadowOf(dark).getNextStartedActivity());

        // the same countdown started again once the screen is on
        shadowOf(power).setIsInteractive(true);
        runOut(timer, dark);
        assertOpensOptimize(dark);
    }

    @Test
    public void apkCardNamesTheAppAndItsButtonOpensOptimize() {
        // The package extra is the app's own, so the title is expected to read the appName string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApkActivity.class).putExtra("", "com.dalvevan.cleaner");
        ApkActivity activity = Robolectric.buildActivity(ApkActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.appName), ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
        activity.findViewById(R.id.btnClean).performClick();
        assertOpensOptimize(activity);
    }
}
