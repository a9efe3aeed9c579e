/*
 * Starts the out-of-app screens under a plain Application, so the app's own Application class does
 * not run, and checks the optimize card, the result page, the transparent screens and the
 * lock-screen shell. start puts the type string under the one blank key and runs full setup. The
 * optimize test steps looper time across the two-second mark to catch the hand-off to
 * ResultActivity, then feeds the started intent straight into the result screen.
 */
package com.dalvevan.cleaner.ui.activitys.loan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.dalvevan.loan.anim.activity.AnimActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import com.dalvevan.cleaner.R;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutOfAppScreensJobTest {

    // Every extra key of these screens is hidden (""), so one "" extra carries the type their starters put
    private static <T extends Activity> T start(Class<T> screen, String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("", type);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void optimizeShowsItsCardThenOpensResultWithItsTypeAfterTwoSeconds() {
        OptimizeActivity optimize = start(OptimizeActivity.class, "");
        assertEquals(optimize.getString(R.string.speeding_up), text(optimize, R.id.tvTitle));
        // At 1900 ms the screen is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(optimize.isFinishing());

        // Another 200 ms passes the 2000 ms mark, by which time ResultActivity has been started
        // and optimize is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(optimize).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());
        // The type extra is passed on to the result screen unchanged.
        assertEquals("", next.getStringExtra(""));
        assertTrue(optimize.isFinishing());

        // The started intent is reused, so the result screen sees exactly what optimize sent.
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        assertEquals(result.getString(R.string.junk_files_cleaned), text(result, R.id.tvInfo));
        result.findViewById(R.id.iv_close).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void transparentTrampolinesFinishAtOnce() {
        // Each of the three finishes during setup.
        assertTrue(start(TransparentActivity.class, "").isFinishing());
        assertTrue(start(TransSceneActivity.class, "").isFinishing());
        assertTrue(start(TempTransparentActivity.class, "").isFinishing());
    }

    @Test
    public void lockShellShowsOverTheLockScreenAndClosesWhenAnotherAppIsOpened() {
        AnimActivity shell = Robolectric.buildActivity(AnimActivity.class).setup().get();
        // The shell is set to show over the lock screen.
        assertTrue(shadowOf(shell).getShowWhenLocked());
        shell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));

        // Starting one of the app's own screens keeps the shell open, while starting another
        // package's component finishes it.
        shell.startActivity(new Intent(shell, OptimizeActivity.class));
        assertFalse(shell.isFinishing());
        shell.startActivity(new Intent().setComponent(new ComponentName("com.other.app", "com.other.app.Main")));
        assertTrue(shell.isFinishing());
    }
}
