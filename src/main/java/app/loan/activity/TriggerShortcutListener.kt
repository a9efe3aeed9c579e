package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity
import app.fullscreen.IntentLauncher

class TriggerShortcutListener(private val activity: TriggerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val targetPackage = activity.getTargetPackage()
        IntentLauncher.launchUriOrAction(activity, targetPackage)
        activity.performAction()
    }
}
