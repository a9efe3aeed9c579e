/*
 * Turns a tap on a notification or tip screen into a launch of the splash screen, and falls back
 * to the main screen when there is nothing to route. If the intent carries a positive id, that
 * notification is cancelled first. The type, sub type and extra strings are read from the intent.
 * The type and sub type go into a bundle for SplashActivity, with a code worked out by
 * resolveCode. After the launch, onCreate reports the tap by type through EventReporter and logs a
 * tracker label picked from the sub type. Every path calls finish, so this activity never stays
 * visible.
 */
package com.dalvevan.cleaner.notification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.NotificationManagerCompat
import app.analytics.event.tracker.EventTracker
import app.main.StringDecoder
import app.cleaner.tips.EventReporter
import com.dalvevan.cleaner.ui.activitys.MainActivity
import com.dalvevan.cleaner.ui.activitys.SplashActivity

class NotificationTransferAct : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without an intent there is no routing data, so the user goes straight to the main
        // screen.
        if (intent == null) {
            openMain()
            return
        }

        val nid = intent.getIntExtra(StringDecoder.decode(""), 0)
        // The id extra defaults to 0 when absent, so only a real positive id cancels anything.
        if (nid > 0) {
            NotificationManagerCompat.from(applicationContext).cancel(nid)
        }

        // Missing string extras become empty strings, so later comparisons and bundle values are
        // never null.
        val type = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val subType = intent.getStringExtra(StringDecoder.decode("")) ?: ""
        val extra = intent.getStringExtra(StringDecoder.decode("")) ?: ""

        if (TextUtils.isEmpty(type)) {
            openMain()
            return
        }

        // finish inside launchSplash only marks the activity for closing, so the reporting below
        // still runs in this onCreate.
        launchSplash(type, subType, extra)

        // A type that matches no branch is still forwarded and tracked, but EventReporter is not
        // called.
        when (type) {
            StringDecoder.decode("") -> EventReporter.reportSingle(subType)
            StringDecoder.decode("") -> EventReporter.reportPrimary(subType, extra)
            StringDecoder.decode("") -> EventReporter.reportTertiary(subType, extra)
        }
        trackEvent(subType)
    }

    fun launchSplash(type: String, subType: String, extra: String) {
        val startIntent = Intent(this, SplashActivity::class.java).apply {
            putExtras(buildExtras(type, subType, extra))
        }
        startActivity(startIntent)
        finish()
    }

    /**
     * The bundle carries the sub type, the code from resolveCode and a fixed byte value 2; the raw
     * type and extra strings are not passed on.
     */
    fun buildExtras(type: String, subType: String, extra: String): Bundle {
        val input = Bundle()
        input.putString(StringDecoder.decode(""), subType)
        input.putInt(StringDecoder.decode(""), resolveCode(type, subType))
        input.putByte(StringDecoder.decode(""), 2)
        return input
    }

    fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    fun trackEvent(subType: String) {
        // A sub type that matches no branch logs an empty label.
        val label = when (subType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        EventTracker.getInstance().logEvent(label, null)
    }

    // Maps the notification source and the function's sub type to the code handed to the splash screen.
    fun resolveCode(type: String, subType: String): Int {
        // Only the second and third type branches look at subType, and any unmatched combination
        // gives 0. For example, an unknown type returns 0 whatever the sub type is, and a known
        // second-branch type with an unknown sub type also returns 0.
        return when (type) {
            StringDecoder.decode("") -> 2
            StringDecoder.decode("") -> {
                when (subType) {
                    StringDecoder.decode("") -> 8
                    StringDecoder.decode("") -> 16
                    StringDecoder.decode("") -> 10
                    StringDecoder.decode("") -> 11
                    StringDecoder.decode("") -> 9
                    else -> 0
                }
            }
            StringDecoder.decode("") -> {
                when (subType) {
                    StringDecoder.decode("") -> 4
                    StringDecoder.decode("") -> 17
                    StringDecoder.decode("") -> 6
                    StringDecoder.decode("") -> 12
                    StringDecoder.decode("") -> 5
                    else -> 0
                }
            }
            else -> 0
        }
    }
}
