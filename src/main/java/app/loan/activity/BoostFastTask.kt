package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.BoostFastActivity

class BoostFastTask(private val activity: BoostFastActivity) : Runnable {
    override fun run() {
        BoostFastActivity.hideAnimation(activity)
    }
}
