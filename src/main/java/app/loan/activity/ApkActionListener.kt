package app.loan.activity

import android.view.View
import com.dalvevan.cleaner.ui.activitys.loan.ApkActivity

class ApkActionListener(private val activity: ApkActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.startOptimize()
    }
}
