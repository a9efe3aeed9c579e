package app.lock.appswitch

import com.dalvevan.cleaner.ui.activitys.appswitch.AppSwitchActivity
import com.dalvevan.cleaner.ui.widgets.applock.GestureViewGroup
import app.main.StringDecoder

class GestureRetryListener(
    private val lockView: GestureViewGroup,
    private val activity: AppSwitchActivity,
    private val answer: IntArray
) : GestureViewGroup.GestureStateListener {

    override fun onGestureStart() {
    }

    override fun onGestureProgress(progress: Int) {
    }

    override fun onGestureResult(matched: Boolean) {
        if (!matched) {
            activity.showMessage(StringDecoder.decode(""))
            lockView.reset()
        }
    }
}
