/*
 * Runs the Wi-Fi check screen until it starts another screen, reusing
 * VirusScanJobTest.awaitNextScreen to pump the looper with real sleeps, and expects the result
 * page to be next.
 */
package com.dalvevan.cleaner.ui.activitys;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WiFiCheckJobTest {
    @Test
    public void checkStepsEndOnTheResultPage() throws Exception {
        WiFiScanningActivity activity = Robolectric.buildActivity(WiFiScanningActivity.class).setup().get();

        Intent next = VirusScanJobTest.awaitNextScreen(activity);

        assertEquals(ResultPageActivity.class.getName(), next.getComponent().getClassName());
    }
}
