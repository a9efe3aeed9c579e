package app.boost.ui

import android.os.Bundle
import app.format.PackageLoader
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity

/**
 * Runs on the UI thread once per SpeedTickTask tick. Each tick increments the shared counter. Only
 * when the counter equals the activity's max count minus 2 does it branch on the scan type. Each
 * branch then either starts the icon cycle, launches OneCleanActivity, opens the one-clean page or
 * goes to the result page.
 */
class SpeedTickRunnable(private val task: SpeedTickTask) : Runnable {
    override fun run() {
        val counter = task.counter
        // The increment comes before the check. With a max count of 10, the branch runs on the
        // eighth tick, and later ticks only increment.
        counter.element++

        if (counter.element == IncreaseSpeedActivity.getMaxCount(task.activity) - 2) {
            val scanType = IncreaseSpeedActivity.getScanType(task.activity)
            // The when branches are tested in order, so a scan type matching more than one decoded
            // value takes the first branch it matches.
            when (scanType) {
                StringDecoder.decode(""), StringDecoder.decode("") -> {
                    // This branch does not cancel the animation timer, so ticks continue
                    // afterwards but can no longer match the equality test.
                    PackageLoader.clearPackages(task.activity)
                    IncreaseSpeedActivity.invokeStartIconCycle(task.activity)
                }

                StringDecoder.decode("") -> {
                    // The timer is cancelled first so no further ticks arrive. The bundle then
                    // copies the scan type, a fixed int of 1, the notification and ready flags,
                    // and the mode for the launch.
                    IncreaseSpeedActivity.getAnimationTimer(task.activity)?.cancel()
                    val bundle = Bundle()
                    bundle.putString(StringDecoder.decode(""), IncreaseSpeedActivity.getScanType(task.activity))
                    bundle.putInt(StringDecoder.decode(""), 1)
                    bundle.putBoolean(StringDecoder.decode(""), IncreaseSpeedActivity.isFromNotification(task.activity))
                    bundle.putBoolean(StringDecoder.decode(""), IncreaseSpeedActivity.isReady(task.activity))
                    bundle.putInt(StringDecoder.decode(""), IncreaseSpeedActivity.getMode(task.activity))
                    IncreaseSpeedActivity.launchActivity(task.activity, OneCleanActivity::class.java, bundle)
                    // Loaded packages are cleared only after the launch call, so the bundle and
                    // launch happen before the clear.
                    PackageLoader.clearPackages(task.activity)
                }


                StringDecoder.decode("") -> {
                    IncreaseSpeedActivity.getAnimationTimer(task.activity)?.cancel()
                    // The timer stops in every case, but the one-clean page opens only if no
                    // dialog was requested.
                    if (!IncreaseSpeedActivity.isDialogRequested(task.activity)) {
                        IncreaseSpeedActivity.invokeOpenOneCleanPage(task.activity)
                    }
                }

                else -> {
                    // Any unmatched scan type navigates first and cancels the timer second.
                    IncreaseSpeedActivity.invokeGoToResultPage(task.activity)
                    IncreaseSpeedActivity.getAnimationTimer(task.activity)?.cancel()
                }
            }
        }
    }
}
