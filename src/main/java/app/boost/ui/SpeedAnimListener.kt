package app.boost.ui

import android.animation.Animator
import app.boost.main.R
import com.airbnb.lottie.LottieAnimationView
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity

/**
 * A full Animator listener for the lottie view. Cancel and end both remove all of the view's
 * listeners, only end then goes to the result page, and repeat and start do nothing.
 */
class SpeedAnimListener(private val activity: IncreaseSpeedActivity) : Animator.AnimatorListener {
    override fun onAnimationCancel(animator: Animator?) {
        (activity.findCachedViewById(R.id.lottieView) as LottieAnimationView?)?.removeAllAnimatorListeners()
    }

    override fun onAnimationEnd(animator: Animator?) {
        (activity.findCachedViewById(R.id.lottieView) as LottieAnimationView?)?.removeAllAnimatorListeners()
        // Unlike SpeedAnimEndListener, this navigates without checking isDestroyed.
        IncreaseSpeedActivity.invokeGoToResultPage(activity)
    }

    override fun onAnimationRepeat(animator: Animator?) {
    }

    override fun onAnimationStart(animator: Animator?) {
    }
}
