/*
 * Checks what PrivacyCleanActivity shows once created, with Lottie's background loads held back so
 * that the failing animation load never runs. Swapping LottieTask.EXECUTOR for an executor that
 * drops its tasks leaves the composition task pending, and the finally block restores the real
 * executor so later tests load normally.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieTask;

import java.util.concurrent.Executor;

import app.main.IdRes;
import app.main.StringIds;

@RunWith(RobolectricTestRunner.class)
public class PrivacyCleanJobTest {
    @Test
    public void cleaningStartsWithItsAnimationAndText() {
        // The animation's name is hidden, so its load fails and stops the screen: hold the loads back to see what runs before
        LottieCompositionFactory.clearCache(RuntimeEnvironment.getApplication());
        Executor loads = LottieTask.EXECUTOR;
        LottieTask.EXECUTOR = load -> { };
        try {
            // Only create runs, so the checks cover just what is set up at creation.
            PrivacyCleanActivity activity = Robolectric.buildActivity(PrivacyCleanActivity.class).create().get();

            assertEquals(View.VISIBLE, activity.findViewById(IdRes.lottieView).getVisibility());
            assertEquals(activity.getString(StringIds.privacy_cleanning), ((TextView) activity.findViewById(IdRes.tv_progress)).getText().toString());
        } finally {
            LottieTask.EXECUTOR = loads;
        }
    }
}
