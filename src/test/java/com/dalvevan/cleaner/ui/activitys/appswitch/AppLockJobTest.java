/*
 * Sets an app-lock pattern on the app-switch screen by drawing it with synthetic touch events and
 * checks when AppLockAnswerStore reports the lock as enabled. Each pattern is drawn twice, once to
 * set and once to confirm. A three-dot pattern, or two different patterns, leave the lock
 * disabled, and a five-dot pattern drawn twice enables it.
 */
package com.dalvevan.cleaner.ui.activitys.appswitch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.lock.appswitch.AppLockAnswerStore;
import app.main.IdRes;

@RunWith(RobolectricTestRunner.class)
public class AppLockJobTest {
    // Draws through the dots (0-8, row by row) of the 3x3 pattern with one finger
    private static void draw(View lock, int... dots) {
        // The cell size comes from the smaller side so the 3x3 grid fits a square, and dot d sits
        // at column d % 3, row d / 3; for example, dot 5 is the centre of column 2, row 1.
        float cell = Math.min(lock.getWidth(), lock.getHeight()) / 3f;
        long time = SystemClock.uptimeMillis();
        // One more event than there are dots: a down on the first dot, moves through the others,
        // and an up that repeats the last dot.
        for (int i = 0; i <= dots.length; i++) {
            int dot = dots[Math.min(i, dots.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == dots.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // All events share one down time, and their event times rise by 1 ms each.
            lock.dispatchTouchEvent(MotionEvent.obtain(time, time + i, action, (dot % 3 + 0.5f) * cell, (dot / 3 + 0.5f) * cell, 0));
        }
    }

    @Test
    public void patternIsStoredOnlyWhenLongEnoughAndConfirmed() {
        AppSwitchActivity activity = Robolectric.buildActivity(AppSwitchActivity.class).setup().get();
        View lock = activity.findViewById(IdRes.gestureLockViewGroup);

        draw(lock, 0, 1, 2);
        draw(lock, 0, 1, 2);
        assertFalse(AppLockAnswerStore.INSTANCE.isEnabled(activity));

        draw(lock, 0, 1, 2, 5, 8);
        draw(lock, 0, 4, 8, 7);
        assertFalse(AppLockAnswerStore.INSTANCE.isEnabled(activity));

        draw(lock, 0, 1, 2, 5, 8);
        draw(lock, 0, 1, 2, 5, 8);
        assertTrue(AppLockAnswerStore.INSTANCE.isEnabled(activity));
    }
}
