package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.OptimizeActivity

class OptimizeTask(private val activity: OptimizeActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            OptimizeActivity.launchResult(activity)
        }
    }
}
