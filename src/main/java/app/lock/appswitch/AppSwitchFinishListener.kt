package app.lock.appswitch

import android.view.View
import com.dalvevan.cleaner.ui.activitys.appswitch.AppSwitchActivity

class AppSwitchFinishListener(private val activity: AppSwitchActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
