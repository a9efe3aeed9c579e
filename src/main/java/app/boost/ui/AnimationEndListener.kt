/*
 * When the Lottie animation on the privacy-clean screen ends, removes every listener from that
 * view and then, unless the activity is already destroyed, tells the activity its timer has
 * finished.
 */
package app.boost.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.airbnb.lottie.LottieAnimationView
import app.main.IdRes
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity

class AnimationEndListener(private val activity: PrivacyCleanActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator?) {
        val lottieView = activity.findViewById<LottieAnimationView>(IdRes.lottieView)
        // Removing all listeners first means this callback does not stay attached to the view
        // afterwards.
        lottieView?.removeAllAnimatorListeners()
        if (!activity.isDestroyed) {
            PrivacyCleanActivity.onTimerFinished(activity)
        }
    }
}
