package app.loan.activity

import android.widget.Button
import com.dalvevan.cleaner.ui.activitys.loan.ApkActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.main.IdRes

class ApkPulseTask(private val activity: ApkActivity) : Runnable {
    override fun run() {
        val animation = YoYo.with(Techniques.Pulse)
            .duration(1000)
            .repeat(-1)
            .playOn(activity.findCachedViewById(IdRes.btnClean) as Button)
        ApkActivity.setAnimator(activity, animation)
    }
}
