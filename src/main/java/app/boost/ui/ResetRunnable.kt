/*
 * Runs on the UI thread. It cancels the privacy-clean Lottie animation if it is still running,
 * stops the activity's timer and then reports the animation as done.
 */
package app.boost.ui

import com.airbnb.lottie.LottieAnimationView
import app.main.IdRes
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity

class ResetRunnable(private val owner: ResetTimerTask) : Runnable {
    override fun run() {
        val lottieView = owner.activity.findViewById<LottieAnimationView>(IdRes.lottieView)
        if (lottieView.isAnimating) {
            owner.activity.findViewById<LottieAnimationView>(IdRes.lottieView).cancelAnimation()
        }
        PrivacyCleanActivity.getTimer(owner.activity)?.cancel()
        PrivacyCleanActivity.onAnimationDone(owner.activity)
    }
}
