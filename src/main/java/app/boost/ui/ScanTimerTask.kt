/*
 * Timer task that runs ScanTickRunnable on the one-click activity's UI thread and shares its step
 * counter with it.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.OneCleanActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ScanTimerTask(val activity: OneCleanActivity, val progress: Ref.IntRef) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(ScanTickRunnable(this))
    }
}
