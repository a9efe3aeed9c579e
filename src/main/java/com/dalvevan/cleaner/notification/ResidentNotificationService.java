/*
 * Keeps the service in the foreground with an ongoing notification built from a RemoteViews
 * layout. The layout has five click targets, each wired to a PendingIntent from
 * createActionIntent. onCreate posts the notification with id 100, logs a start event and books an
 * alarm for one minute later. The alarm restarts this service through PendingIntent.getService
 * with a state extra. onStartCommand reads that state, and for state 1 it runs TipScheduler and
 * books the next alarm, so state-1 deliveries repeat every minute. The static residentNotification
 * is shared by onCreate, onStartCommand and onDestroy and is rebuilt whenever it is null.
 * onDestroy posts it again so it stays visible after the service stops.
 */
package com.dalvevan.cleaner.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalvevan.cleaner.ui.activitys.MainActivity;
import com.special.base.application.BaseApplication;

import app.cleaner.common.R;
import app.main.StringDecoder;
import app.cleaner.common.task.ScheduledTask;
import app.cleaner.tips.TipScheduler;
import app.format.Logger;
import app.analytics.event.tracker.EventTracker;

public class ResidentNotificationService extends Service {
    /**
     * Static, so it outlives a single service instance. It stays null when both builders fail in
     * buildNotification.
     */
    public static Notification residentNotification;
    /**
     * Compared by equals in createActionIntent to pick the target of each click.
     */
    public final static String ACTION_CONTAINER = StringDecoder.decode("");
    public final static String ACTION_CLEAN = StringDecoder.decode("");
    public final static String ACTION_BOOST = StringDecoder.decode("");
    public final static String ACTION_BATTERY = StringDecoder.decode("");
    public final static String ACTION_COOLER = StringDecoder.decode("");
    public final static String TAG = ResidentNotificationService.class.getSimpleName();

    /**
     * Builds with NotificationCompat first. If that throws NullPointerException, it tries again
     * with the platform Notification.Builder using the same views, icon, ongoing flag and group.
     * It returns null if the second attempt throws too. Each of the five createActionIntent calls
     * also logs an event through reportAction.
     */
    public final Notification buildNotification(Context context) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notification_resident);
        views.setOnClickPendingIntent(R.id.remote_container, createActionIntent(context, ACTION_CONTAINER));
        views.setOnClickPendingIntent(R.id.tv_clean, createActionIntent(context, ACTION_CLEAN));
        views.setOnClickPendingIntent(R.id.tv_boost, createActionIntent(context, ACTION_BOOST));
        views.setOnClickPendingIntent(R.id.tv_battery, createActionIntent(context, ACTION_BATTERY));
        views.setOnClickPendingIntent(R.id.tv_cooler, createActionIntent(context, ACTION_COOLER));
        Notification notification = null;
        // The channel argument is only used on Android 8.0 and later, where it decides how the
        // notification is shown.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, StringDecoder.decode(""));
        builder.setSmallIcon(R.drawable.ic_notification_status_bar, 0);
        builder.setOngoing(true);
        builder.setContent(views);
        builder.setGroup(StringDecoder.decode(""));
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0之前
            builder.setPriority(Notification.PRIORITY_MAX);
        }

        try {
            notification = builder.build();
        } catch (NullPointerException e) {
            e.printStackTrace();
            try {
                Notification.Builder systemNotificationBuilder;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel-taking constructor exists only from Android 8.0, so older
                    // versions fall back to the plain constructor.
                    systemNotificationBuilder = new Notification.Builder(context, StringDecoder.decode(""));
                } else {
                    systemNotificationBuilder = new Notification.Builder(context);
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {//8.0之前
                    systemNotificationBuilder.setPriority(Notification.PRIORITY_MAX);
                }
                systemNotificationBuilder.setSmallIcon(R.drawable.ic_notification_status_bar, 0);
                systemNotificationBuilder.setOngoing(true);
                systemNotificationBuilder.setContent(views);
                systemNotificationBuilder.setGroup(StringDecoder.decode(""));
                notification = systemNotificationBuilder.build();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        return notification;
    }

    @Override
    public void onCreate() {
        Logger.logDebug(TAG, StringDecoder.decode(""));
        super.onCreate();


        // Built before startForeground because the call needs a non-null notification.
        residentNotification = buildNotification(this);
        try {
            if (residentNotification != null) {
                startForeground(100, residentNotification);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        reportServiceStart();
        // Cancelling first clears any alarm left for state 1 before a fresh one is booked 60000 ms
        // out.
        cancelAlarm(1);
        scheduleAlarm(1, 60 * 1000);

    }

    @Override
    public void onDestroy() {
        Logger.logDebug(TAG, StringDecoder.decode(""));
        super.onDestroy();
        // Passing true removes the foreground notification. The block below posts it again under
        // the same id 100 so it stays on screen after the service ends.
        stopForeground(true);
        try {
            if (residentNotification == null) {
                residentNotification = buildNotification(this);
            }
            if (residentNotification != null) {
                NotificationManager notificationManager = (NotificationManager) getSystemService(StringDecoder.decode(""));
                // Id 100 matches the one passed to startForeground, so this replaces that
                // notification instead of adding a second one.
                notificationManager.notify(100, residentNotification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Logger.logDebug(TAG, StringDecoder.decode(""));
        // With START_STICKY the system can restart the service with a null intent, so the null
        // check skips all work in that case.
        if (intent != null && intent.hasExtra(StringDecoder.decode("")) && intent.getExtras() != null) {
            new ScheduledTask().start();
            if (residentNotification == null) {
                residentNotification = buildNotification(this);
            }
            try {
                // A bare Notification is used when building failed, so startForeground still gets
                // a non-null argument.
                startForeground(100, residentNotification == null ? new Notification() : residentNotification);
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            int state = intent.getIntExtra(StringDecoder.decode(""), 0);
            Logger.logDebug(TAG, StringDecoder.decode("") + state);
            switch (state) {
                // Only state 1 has a branch; any other value is logged and ignored. Rescheduling
                // here keeps the one-minute loop going after each delivery.
                case 1: {
                    TipScheduler.Companion.getInstance().checkAndNotify(getApplicationContext());
                    scheduleAlarm(1, 60 * 1000);
                }
            }

        }
        // Asks the system to recreate the service if it is killed; recreation arrives with a null
        // intent, which the check above handles.
        return START_STICKY;
    }

    /**
     * The four matched actions target NotificationTransferAct with distinct request codes 1 to 4.
     * PendingIntent matching ignores extras, so without distinct codes FLAG_UPDATE_CURRENT would
     * merge them into one intent carrying the last extras. Any action not matched falls back to
     * MainActivity with request code 0. The report is logged when the intent is created, not when
     * it is clicked.
     */
    public final PendingIntent createActionIntent(Context context, String action) {
        PendingIntent pendingIntent;
        Intent intent = new Intent(context, NotificationTransferAct.class);
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
        if (action.equals(ACTION_CLEAN)) {
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            pendingIntent = PendingIntent.getActivity(context, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            reportAction((byte) 1);
        } else if (action.equals(ACTION_BOOST)) {
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            pendingIntent = PendingIntent.getActivity(context, 2, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            reportAction((byte) 2);

        } else if (action.equals(ACTION_BATTERY)) {
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            pendingIntent = PendingIntent.getActivity(context, 3, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            reportAction((byte) 3);

        } else if (action.equals(ACTION_COOLER)) {
            intent.putExtra(StringDecoder.decode(""), StringDecoder.decode(""));
            pendingIntent = PendingIntent.getActivity(context, 4, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            reportAction((byte) 4);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return pendingIntent;
    }

    /**
     * Sends an event with a constant byte of 1 and the type byte that createActionIntent passes (1
     * to 4).
     */
    public final void reportAction(byte mdType) {
        Bundle bundle = new Bundle();
        bundle.putByte(StringDecoder.decode(""), (byte) 1);
        bundle.putByte(StringDecoder.decode(""), mdType);
        EventTracker.getInstance().logEvent(this, StringDecoder.decode(""), bundle);
    }

    /**
     * Logged once per onCreate, with a single byte value of 1.
     */
    public final void reportServiceStart() {
        Bundle bundle = new Bundle();
        bundle.putByte(StringDecoder.decode(""), (byte) 1);
        EventTracker.getInstance().logEvent(this, StringDecoder.decode(""), bundle);
    }

    /**
     * @param delayTime 延迟多少毫秒后触发
     * @function 设置一个Alarm的定时器
     */
    public final void scheduleAlarm(int state, long delayTime) {
        if (getApplicationContext() == null) {
            return;
        }

        Logger.logDebug(TAG, StringDecoder.decode("") + state + StringDecoder.decode("") + delayTime);

        Intent intent = new Intent(getApplicationContext(), ResidentNotificationService.class);
        intent.putExtra(StringDecoder.decode(""), state);
        AlarmManager alarmManager = (AlarmManager) BaseApplication.getContext().getSystemService(StringDecoder.decode(""));
        PendingIntent pendingIntent = PendingIntent.getService(BaseApplication.getContext(),
                state,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        long startTime = System.currentTimeMillis() + delayTime;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // API 23 and later: the exact alarm may also fire while the device idles in Doze.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {    //使用AlarmClock方式执行定时
                AlarmManager.AlarmClockInfo alarmClockInfo = new AlarmManager.AlarmClockInfo(startTime, pendingIntent);
                // The same PendingIntent is also passed as the show intent for the alarm clock
                // info.
                alarmManager.setAlarmClock(alarmClockInfo, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // Below API 19 none of these branches runs, so no alarm is booked.
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);
            }
        } catch (Exception e) {
            // Scheduling failures are only printed, so the one-minute loop stops if one happens.
            e.printStackTrace();
        }

    }

    /**
     * 取消定时任务
     */
    public static void cancelAlarm(int state) {
        if (BaseApplication.getContext() == null) {
            return;
        }
        Logger.logDebug(TAG, StringDecoder.decode("") + state);
        Intent intent = new Intent(BaseApplication.getContext(), ResidentNotificationService.class);
        intent.putExtra(StringDecoder.decode(""), state);
        AlarmManager alarmManager = (AlarmManager) BaseApplication.getContext().getSystemService(StringDecoder.decode(""));
        PendingIntent pendingIntent = PendingIntent.getService(BaseApplication.getContext(),
                state,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT);

        if (alarmManager != null && pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service runs only through start commands.
        return null;
    }

}
