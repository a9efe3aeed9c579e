package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.config.CleanTimeStore;

@RunWith(RobolectricTestRunner.class)
public class WiFiCheckJobTest {
    @Test
    public void checkStepsEndOnTheResultPage() throws Exception {
        long start = System.currentTimeMillis();
        WiFiScanningActivity activity = Robolectric.buildActivity(WiFiScanningActivity.class).setup().get();

        Intent next = VirusScanJobTest.awaitNextScreen(activity);

        assertEquals(ResultPageActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(CleanTimeStore.getInstance().getMemoryTime() >= start);
    }
}
