/*
 * Runs on the UI thread for each timer tick. While boost mode is on and steps remain, it starts an
 * AppLoadTask for the current step and lets ScanCallback handle the results.
 */
package app.boost.ui

import app.apps.AppLoadTask
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity

class ScanTickRunnable(val owner: ScanTimerTask) : Runnable {
    override fun run() {
        if (OneCleanActivity.isBoostMode(owner.activity)) {
            if (owner.progress.element != OneCleanActivity.getGroupCount(owner.activity)) {
                val task = AppLoadTask(owner.progress.element, ScanCallback(this))
                task.execute()
            }
        }
    }
}
