package app.boost.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.boost.main.R
import com.airbnb.lottie.LottieAnimationView
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity

/**
 * When the lottie animation ends, removes all listeners from the view if it is found, then goes to
 * the result page unless the activity is already destroyed.
 */
class SpeedAnimEndListener(private val activity: IncreaseSpeedActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator?) {
        (activity.findCachedViewById(R.id.lottieView) as LottieAnimationView?)?.removeAllAnimatorListeners()
        // The listeners are removed even after destruction; only the navigation is skipped.
        if (!activity.isDestroyed) {
            IncreaseSpeedActivity.invokeGoToResultPage(activity)
        }
    }
}
