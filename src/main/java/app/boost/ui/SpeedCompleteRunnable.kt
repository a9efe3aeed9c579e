package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity

/**
 * Starts the icon cycle on the activity held by the ScanResultListener that created it.
 */
class SpeedCompleteRunnable(private val owner: ScanResultListener) : Runnable {
    override fun run() {
        IncreaseSpeedActivity.invokeStartIconCycle(owner.activity)
    }
}
