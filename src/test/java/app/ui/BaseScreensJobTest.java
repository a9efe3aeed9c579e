/*
 * Checks two behaviours every screen inherits from its base activity, using SettingsActivity as
 * the sample screen. ExitHelper.exit must finish every open screen, and a connectivity broadcast
 * with no active network must show the network-error toast while the screen stays open. Each
 * action is followed by idling the main looper, so posted finishes and broadcast delivery take
 * effect before the assertions.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dalvevan.cleaner.ui.activitys.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.format.ExitHelper;
import app.main.MainApplication;
import app.main.StringDecoder;
import app.main.StringIds;

// Job 18: what every screen gets from its base: the app-wide exit and the network state
@RunWith(RobolectricTestRunner.class)
public class BaseScreensJobTest {

    @Test
    public void exitFinishesEveryOpenScreen() {
        // Two separate instances show that exit reaches every tracked screen, not only the latest
        // one.
        SettingsActivity first = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsActivity second = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        ExitHelper.exit(MainApplication.getApplicationInstance());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(first.isFinishing());
        assertTrue(second.isFinishing());
    }

    @Test
    public void aLostConnectionIsReportedOnTheOpenScreen() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Context app = RuntimeEnvironment.getApplication();
        // A null active network is how the ConnectivityManager shadow reports no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        app.sendBroadcast(new Intent(StringDecoder.decode("")));
        shadowOf(Looper.getMainLooper()).idle();

        // Losing the network only warns; the screen is not closed.
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(StringIds.tips_network_error), ShadowToast.getTextOfLatestToast());
    }
}
