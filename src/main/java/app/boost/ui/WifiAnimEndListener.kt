package app.boost.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import app.format.Logger
import app.main.StringDecoder

class WifiAnimEndListener(private val activity: WiFiScanningActivity) : AnimatorListenerAdapter() {
    /**
     * When the Wi-Fi scan animation ends, removes all listeners from the lottie view if there is
     * one, logs a debug message and then opens the result page.
     */
    override fun onAnimationEnd(animator: Animator?) {
        WiFiScanningActivity.getLottieView(activity)?.removeAllAnimatorListeners()
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""))
        WiFiScanningActivity.openResultPageFrom(activity)
    }
}
