package app.loan.activity

import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity
import app.ui.timer.CountdownListener
import app.format.Logger
import app.screen.DeviceScreen
import app.main.MainApplication
import app.main.StringDecoder
import d.g.a.e.stats.Stats

class TriggerProgressCallback(
    private val activity: TriggerActivity,
    private val stepIndex: Int
) : CountdownListener {

    override fun onTick(millisUntilFinished: Long) {
        val tag = TriggerTag.getTag()
        Logger.logDebug(tag, StringDecoder.decode("") + millisUntilFinished)
    }

    override fun onFinish() {
        if (activity.isFinishing) return

        if (!DeviceScreen.isScreenOn(MainApplication.getApplicationInstance())) {
            val tag = TriggerTag.getTag()
            Logger.logDebug(
                tag,
                StringDecoder.decode("") + DeviceScreen.isScreenOn(MainApplication.getApplicationInstance())
            )
            return
        }

        Stats.setCountDaily(stepIndex + 1)
        activity.openOptimize()
    }
}
