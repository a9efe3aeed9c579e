package app.loan.activity

import android.widget.Button
import com.dalvevan.cleaner.ui.activitys.loan.TriggerActivity
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.main.IdRes

class TriggerPulseTask(private val activity: TriggerActivity) : Runnable {
    override fun run() {
        val animation = YoYo.with(Techniques.Pulse)
            .duration(1000)
            .repeat(-1)
            .playOn(activity.findCachedViewById(IdRes.btnClean) as Button)
        activity.setAnimator(animation)
    }
}
