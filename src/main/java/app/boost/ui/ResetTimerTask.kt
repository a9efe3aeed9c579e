/*
 * Timer task whose only job is to run ResetRunnable on the privacy-clean activity's UI thread.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity
import java.util.TimerTask

class ResetTimerTask(val activity: PrivacyCleanActivity) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(ResetRunnable(this))
    }
}
