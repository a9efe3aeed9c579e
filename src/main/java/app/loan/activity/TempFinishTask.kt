package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.TempTransparentActivity

class TempFinishTask(private val activity: TempTransparentActivity) : Runnable {
    override fun run() {
        if (!activity.isFinishing) {
            activity.finish()
            activity.overridePendingTransition(0, 0)
        }
    }
}
