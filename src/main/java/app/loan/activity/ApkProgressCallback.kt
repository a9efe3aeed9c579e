package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.ApkActivity
import app.ui.timer.CountdownListener
import app.format.Logger
import app.screen.DeviceScreen
import app.main.MainApplication
import app.main.StringDecoder
import d.g.a.e.stats.Stats

class ApkProgressCallback(
    private val activity: ApkActivity,
    private val stepIndex: Int
) : CountdownListener {

    override fun onTick(millisUntilFinished: Long) {
        Logger.logDebug(ApkTag.getTag(), StringDecoder.decode("") + millisUntilFinished)
    }

    override fun onFinish() {
        if (activity.isFinishing) return

        if (!DeviceScreen.isScreenOn(MainApplication.getApplicationInstance())) {
            val tag = ApkTag.getTag()
            val message =
                StringDecoder.decode("") + DeviceScreen.isScreenOn(MainApplication.getApplicationInstance())
            Logger.logDebug(tag, message)
            return
        }

        Stats.setCountDaily(stepIndex + 1)
        activity.startOptimize()
    }
}
