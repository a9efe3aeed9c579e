package app.lock.appswitch

import android.widget.TextView
import com.dalvevan.cleaner.ui.activitys.appswitch.AppSwitchActivity
import com.dalvevan.cleaner.ui.widgets.applock.GestureViewGroup
import app.main.IdRes
import app.main.StringDecoder

class GestureLockListener(
    private val lockView: GestureViewGroup,
    private val activity: AppSwitchActivity
) : GestureViewGroup.GestureStateListener {

    override fun onGestureStart() {
    }

    override fun onGestureProgress(progress: Int) {
    }

    override fun onGestureResult(matched: Boolean) {
        val pattern = lockView.getAnswer()

        // Mode 0: first drawing of the pattern; mode 1: confirmation drawing
        if (AppSwitchActivity.getAttemptCount(activity) == 0) {
            if (pattern.size < 4) {
                val tvHint = activity.findCachedViewById(IdRes.tvLockHint) as TextView
                tvHint.setText(StringDecoder.decode(""))
                activity.showMessage(StringDecoder.decode(""))
            } else {
                val tvHint = activity.findCachedViewById(IdRes.tvLockHint) as TextView
                tvHint.setText(StringDecoder.decode(""))
                lockView.setAnswer(pattern)
                AppSwitchActivity.setAttemptCount(activity, 1)
            }
            lockView.reset()
        } else if (AppSwitchActivity.getAttemptCount(activity) == 1) {
            if (matched) {
                AppSwitchActivity.setAttemptCount(activity, 1)
                AppLockAnswerStore.saveAnswer(activity.applicationContext, pattern)
                AppLockAnswerStore.setEnabled(activity.applicationContext, true)
                activity.showMessage(StringDecoder.decode(""))
            } else {
                val tvHint = activity.findCachedViewById(IdRes.tvLockHint) as TextView
                tvHint.setText(StringDecoder.decode(""))
                AppSwitchActivity.setAttemptCount(activity, 0)
                lockView.setAnswer(null)
                lockView.reset()
            }
        }
    }
}
