package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity
import app.fullscreen.IntentLauncher

class TriggerCleanListener(private val activity: TriggerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val targetPackage = activity.getTargetPackage()
        IntentLauncher.openUriOrAction(activity, targetPackage)
        activity.performAction()
    }
}
