/*
 * Forwards every alarm broadcast it receives to AlarmHandler.onAlarm with the receiving context
 * and does nothing else.
 */
package com.dalvevan.cleaner.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.cleaner.common.alarm.AlarmHandler;

public class AlarmReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmHandler.onAlarm(context);
    }


}
