/*
 * Cancels the notification whose id the broadcast intent carries as an int extra.
 */
package com.dalvevan.cleaner.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.main.StringDecoder

/** The exit button of a tip notification: cancels the notification whose id the intent carries. */
class NotificationExitReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // When the extra is absent, getIntExtra returns the default, so notification id 0 is the
        // one cancelled.
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra(StringDecoder.decode(""), 0))
    }
}
