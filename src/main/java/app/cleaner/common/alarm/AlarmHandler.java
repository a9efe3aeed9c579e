/*
 * Static bridge from an alarm to the tip scheduler singleton, which receives the context and runs
 * its check.
 */
package app.cleaner.common.alarm;

import android.content.Context;

import app.cleaner.tips.TipScheduler;

/**
 * Handles the alarm that AlarmReceiver gets: runs the scheduled tip check.
 */
public final class AlarmHandler {
    public static void onAlarm(Context context) {
        TipScheduler.Companion.getInstance().checkAndNotify(context);
    }
}
