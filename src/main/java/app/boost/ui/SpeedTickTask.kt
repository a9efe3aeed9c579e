package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

/**
 * A timer task that shares its counter with SpeedTickRunnable; each run posts one new runnable to
 * the activity's UI thread.
 */
class SpeedTickTask(val activity: IncreaseSpeedActivity, val counter: Ref.IntRef) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(SpeedTickRunnable(this))
    }
}
