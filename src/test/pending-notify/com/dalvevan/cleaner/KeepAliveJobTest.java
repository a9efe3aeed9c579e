package com.dalvevan.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.widget.FrameLayout;

import com.dalvevan.cleaner.notification.AlarmReceiver;
import com.dalvevan.cleaner.notification.NotificationTransferAct;
import com.dalvevan.cleaner.notification.ResidentNotificationService;
import com.dalvevan.cleaner.ui.activitys.MainActivity;
import com.dalvevan.cleaner.ui.activitys.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.TimeZone;

import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import app.config.PrefStore;
import app.format.ActivityTracker;

@RunWith(RobolectricTestRunner.class)
public class KeepAliveJobTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void initServiceKeepsTheResidentNotificationWhoseButtonOpensTheFeatureThroughSplash() {
        InitAppService.Companion.start(app);
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        assertEquals(InitAppService.class.getName(), jobs.getAllPendingJobs().get(0).getService().getClassName());

        // the job runs the work it was given
        Robolectric.buildService(InitAppService.class).create().get()
                .onHandleWork(new Intent(app, InitAppService.class).setAction(InitAppService.Companion.getACTION_INIT()));
        Intent resident = shadowOf(app).getNextStartedService();
        ResidentNotificationService service = Robolectric.buildService(ResidentNotificationService.class, resident).create().get();
        assertEquals(100, shadowOf(service).getLastForegroundNotificationId());

        Notification notification = shadowOf(service).getLastForegroundNotification();
        notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.tv_boost).performClick();
        Intent transfer = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationTransferAct.class.getName(), transfer.getComponent().getClassName());

        // the button's function name is hidden (empty), and the trampoline opens the main screen for an empty one
        NotificationTransferAct act = Robolectric.buildActivity(NotificationTransferAct.class, transfer).create().get();
        assertEquals(MainActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());

        // with a function named, it opens the splash marked as started from outside (byte 2)
        act = Robolectric.buildActivity(NotificationTransferAct.class, new Intent(transfer).putExtra("", "boost")).create().get();
        Intent splash = shadowOf(act).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // the hidden extra names are one name, so the byte put last is what the splash reads
        assertEquals(2, splash.getByteExtra("", (byte) 0));
        assertTrue(act.isFinishing());
    }

    @Test
    public void alarmTickRunsTheTipCheckAndArmsTheAlarmReceiverWhichRunsItAgain() {
        TimeZone zone = TimeZone.getDefault();
        try {
            atLocalHour(12);
            ActivityTracker.currentActivity = null; // no full-screen tip on top
            Intent tick = new Intent(app, ResidentNotificationService.class).putExtra("", 1);
            yesterdaysTipCounts();
            Robolectric.buildService(ResidentNotificationService.class, tick).create().startCommand(0, 1);
            // the check reset yesterday's per-slot tip counts
            assertEquals(0, PrefStore.INSTANCE.getInt("3", -1));

            AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
            PendingIntent receiver = shadowOf(alarms).getNextScheduledAlarm().operation;
            assertEquals(AlarmReceiver.class.getName(), shadowOf(receiver).getSavedIntent().getComponent().getClassName());
            yesterdaysTipCounts();
            new AlarmReceiver().onReceive(app, shadowOf(receiver).getSavedIntent());
            assertEquals(0, PrefStore.INSTANCE.getInt("3", -1));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    // The last check was yesterday and slot 3 showed a tip then (the hidden key prefixes are empty)
    private void yesterdaysTipCounts() {
        PrefStore.INSTANCE.putLong("", System.currentTimeMillis() - 86_400_000L);
        PrefStore.INSTANCE.putInt("3", 1);
    }

    // Sets the local hour (by time zone) and puts the framework's clock on the app's day
    public static void atLocalHour(int hour) {
        long now = System.currentTimeMillis();
        int offset = (hour - (int) (now / 3_600_000L % 24) + 36) % 24 - 12;
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", offset)));
        ShadowSystemClock.advanceBy(Duration.ofMillis(now - ShadowSystem.currentTimeMillis()));
    }
}
