package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity

class TriggerStartListener(private val activity: TriggerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.openOptimize()
    }
}
