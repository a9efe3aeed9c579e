/*
 * Runs on the UI thread once per timer tick. Each tick shows the next app icon. After the last
 * icon it stops the icon timer and any running Lottie animation, records the clean result and
 * plays the completion animation.
 */
package app.boost.ui

import android.widget.ImageView
import app.main.IdRes
import com.airbnb.lottie.LottieAnimationView
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity

class IconAnimRunnable(private val owner: IconTimerTask) : Runnable {
    override fun run() {
        // progress is shared with the timer task across ticks. With 3 icons, the ticks show icons
        // 0, 1 and 2, and the third tick also takes the finish branch below.
        if (owner.progress.element < owner.icons.size) {
            val ivIcon = owner.activity.findViewById<ImageView>(IdRes.iv_icon)
            ivIcon.setImageDrawable(owner.icons[owner.progress.element].icon)
            owner.progress.element++
        }
        // This check comes after the increment, so the scan finishes on the same tick as the last
        // icon. An empty list finishes on the first tick.
        if (owner.progress.element == owner.icons.size) {
            IncreaseSpeedActivity.getIconTimer(owner.activity)?.cancel()
            if (owner.activity.findViewById<LottieAnimationView>(IdRes.lottieView) != null) {
                val lottieView = owner.activity.findViewById<LottieAnimationView>(IdRes.lottieView)
                if (lottieView.isAnimating()){
                    owner.activity.findViewById<LottieAnimationView>(IdRes.lottieView).cancelAnimation()
                }
            }
            IncreaseSpeedActivity.invokeRecordCleanResult(owner.activity)
            IncreaseSpeedActivity.invokePlayCompletionAnimation(owner.activity)
        }
    }
}
