package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.main.IdRes;
import app.main.StringIds;

@RunWith(RobolectricTestRunner.class)
public class PrivacyCleanJobTest {
    @Test
    public void cleaningStartsWithItsAnimationAndText() {
        PrivacyCleanActivity activity = Robolectric.buildActivity(PrivacyCleanActivity.class).create().get();

        assertEquals(View.VISIBLE, activity.findViewById(IdRes.lottieView).getVisibility());
        assertEquals(activity.getString(StringIds.privacy_cleanning), ((TextView) activity.findViewById(IdRes.tv_progress)).getText().toString());
    }
}
