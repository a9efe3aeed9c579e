/*
 * Robolectric tests of the tip flow. They cover a registered broadcast building and recording a
 * tip, the exit receiver cancelling a notification, the full-screen tip screen with its button and
 * keys, the action receiver's guard against a quick repeat, the install receiver's remote switch,
 * and TipScheduler's quiet hours and rotation interval. Before each test the clock is set to local
 * noon and no activity is current. After restores the default time zone saved when the test object
 * was built.
 */
package app.cleaner.tips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dalvevan.cleaner.KeepAliveJobTest;
import com.dalvevan.cleaner.R;
import com.dalvevan.cleaner.notification.AppInstallReceiver;
import com.dalvevan.cleaner.notification.NotificationExitReceiver;
import com.dalvevan.cleaner.notification.NotificationTransferAct;
import com.dalvevan.cleaner.notification.OutScreenFunctionTipActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

import app.config.PrefStore;
import app.config.ReceiverRegistrar;
import app.format.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class TipJobTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void daytimeInTheBackground() {
        // Local hour 12 lies outside the quiet window checked later, from 23 to 6.
        KeepAliveJobTest.atLocalHour(12);
        // With no current activity, the tip code sees no screen of the app in front.
        ActivityTracker.currentActivity = null;
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void broadcastPostsTheTipWhoseExitButtonCancelsIt() throws Exception {
        // Registers the app's receivers so the broadcast below reaches them.
        ReceiverRegistrar.getInstance().registerAll(app);
        app.sendBroadcast(new Intent(""));
        // Idling delivers the broadcast on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the tip was built and recorded; its manager is looked up by a hidden name, so it is not posted here
        assertTrue(PrefStore.INSTANCE.getLong("", 0) > 0);
        // No full-screen PendingIntent exists yet, and FLAG_NO_CREATE returns null when none
        // matches.
        assertNull(PendingIntent.getActivity(app, 103, new Intent(app, OutScreenFunctionTipActivity.class), PendingIntent.FLAG_NO_CREATE));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posts id 101 directly. The exit PendingIntent, request code 102, left by the tip then
        // supplies the intent handed to the exit receiver.
        manager.notify(101, new Notification());
        PendingIntent exit = PendingIntent.getBroadcast(app, 102, new Intent(app, NotificationExitReceiver.class), PendingIntent.FLAG_NO_CREATE);
        new NotificationExitReceiver().onReceive(app, shadowOf(exit).getSavedIntent());
        // No notification remains, so the saved intent's id extra named the posted notification.
        assertEquals(0, shadowOf(manager).size());
    }

    private OutScreenFunctionTipActivity fullScreenTip() {
        PrefStore.INSTANCE.putBoolean("", true); // every tip type shown: the full-screen mode
        // The action receiver then creates the full-screen PendingIntent, request code 103,
        // carrying the tip screen's intent.
        new ActionReceiver().onReceive(app, new Intent(""));
        PendingIntent fullScreen = PendingIntent.getActivity(app, 103, new Intent(app, OutScreenFunctionTipActivity.class), PendingIntent.FLAG_NO_CREATE);

        // commit writes synchronously, so the switch is in the remote_config file before the
        // activity starts.
        app.getSharedPreferences("remote_config", Context.MODE_PRIVATE).edit().putBoolean("", true).commit();
        // The activity starts from the PendingIntent's saved intent, as it would from the
        // notification.
        return Robolectric.buildActivity(OutScreenFunctionTipActivity.class, shadowOf(fullScreen).getSavedIntent()).setup().get();
    }

    @Test
    public void fullScreenTipOpensTheTipScreenWhoseButtonGoesOn() {
        OutScreenFunctionTipActivity tip = fullScreenTip();
        // The tip screen shows the install text in its content view.
        assertEquals(app.getString(R.string.out_dialog_content_install), ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.btn_optimize).performClick();
        // The button starts NotificationTransferAct and finishes the tip screen.
        assertEquals(NotificationTransferAct.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());
    }

    @Test
    public void tipScreenClosesOnTheBackKeyAndConsumesOtherKeys() {
        OutScreenFunctionTipActivity tip = fullScreenTip();
        // The menu key is consumed, returning true without finishing the screen.
        assertTrue(tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        assertFalse(tip.isFinishing());
        // A full back press, down then up, finishes the screen.
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(tip.isFinishing());
    }

    @Test
    public void actionReceiverIgnoresARepeatWithinASecond() {
        ActionReceiver receiver = new ActionReceiver();
        receiver.onReceive(app, new Intent(""));
        // The first receive records a time above 0.
        assertTrue(PrefStore.INSTANCE.getLong("", 0) > 0);
        // Resetting the value to 0 means a second record would be visible.
        PrefStore.INSTANCE.putLong("", 0);
        receiver.onReceive(app, new Intent(""));
        // The repeat straight after is ignored, so the value stays 0.
        assertEquals(0, PrefStore.INSTANCE.getLong("", -1));
    }

    @Test
    public void installReceiverWaitsForItsRemoteSwitch() {
        new AppInstallReceiver().onReceive(app, new Intent(""));
        // With no remote switch set, nothing is recorded and the -1 default comes back.
        assertEquals(-1, PrefStore.INSTANCE.getLong("", -1));
    }

    @Test
    public void checkKeepsQuietFrom23To6() {
        // 23:00 is inside the quiet window.
        KeepAliveJobTest.atLocalHour(23);
        // The last tip was a day ago and a value of 1 is stored under key 3, so only the hour can
        // keep the check quiet.
        PrefStore.INSTANCE.putLong("", System.currentTimeMillis() - 86_400_000L);
        PrefStore.INSTANCE.putInt("3", 1);
        TipScheduler.Companion.getInstance().checkAndNotify(app);
        // The value under key 3 is unchanged, so the check did nothing.
        assertEquals(1, PrefStore.INSTANCE.getInt("3", -1));
    }

    @Test
    public void checkWaitsTheRotationIntervalAfterTodaysLastTip() {
        long now = System.currentTimeMillis();
        // 30 minutes since today's last tip is less than the 60-minute first interval.
        PrefStore.INSTANCE.putLong("", now - 30 * 60_000L);
        TipScheduler.Companion.getInstance().checkAndNotify(app);
        // The stored time is untouched, so no tip was posted.
        assertEquals(now - 30 * 60_000L, PrefStore.INSTANCE.getLong("", -1));

        // after the first interval (60 min) the rotation picks the next tip type and stores its index
        PrefStore.INSTANCE.putLong("", now - 90 * 60_000L);
        TipScheduler.Companion.getInstance().checkAndNotify(app);
        assertEquals(0, PrefStore.INSTANCE.getInt("", -1));
    }

    @Test
    public void aStoredCyclePastTheLastIntervalStartsTheRotationOver() {
        TipScheduler scheduler = TipScheduler.Companion.getInstance();
        // Index 1, with a stored cycle of 3, lies past the last interval.
        scheduler.setIndex(1);
        PrefStore.INSTANCE.putInt("", 3);
        // The rotation starts over, so the interval is the first one, 60 minutes.
        assertEquals(60 * 60_000L, scheduler.getIntervalMillis());
    }
}
