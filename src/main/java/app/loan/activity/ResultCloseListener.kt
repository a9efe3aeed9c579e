package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.ResultActivity

class ResultCloseListener(private val activity: ResultActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.finish()
    }
}
