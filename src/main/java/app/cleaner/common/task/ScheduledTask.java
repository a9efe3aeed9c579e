/*
 * Schedules, through AlarmManager, one wake-up broadcast to AlarmReceiver a minute after each
 * call.
 */
package app.cleaner.common.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalvevan.cleaner.notification.AlarmReceiver;
import com.special.base.application.BaseApplication;

/**
 * Run on each tick of the resident service: arms the one-shot alarm that AlarmReceiver handles a minute later.
 */
public class ScheduledTask {
    public void start() {
        Context context = BaseApplication.getContext();
        // Without an application context no alarm can be armed, so this tick does nothing.
        if (context == null) {
            return;
        }
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so each
        // call replaces the pending alarm instead of adding one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // RTC_WAKEUP counts in wall-clock time and wakes the device.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000, pendingIntent);
    }
}
