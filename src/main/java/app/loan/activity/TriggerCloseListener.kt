package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity

class TriggerCloseListener(private val activity: TriggerActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
