/*
 * Ad show listener for the result page. It marks the ad as shown, logs shown and first-click
 * events chosen by boost mode, and removes the ad when it is dismissed or fails.
 */
package app.boost.ui

import app.ads.api.AdShowListener
import app.sdk.ads.util.AdsUtil
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.ResultPageActivity
import kotlin.jvm.internal.Ref

class ResultAdListener(val activity: ResultPageActivity, val adShown: Ref.BooleanRef) : AdShowListener {
    override fun onAdShown() {
        ResultPageActivity.setAdShown(activity, true)
        AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                activity)) "" else ""))
    }
    override fun onAdClicked() {
        // Logs at most one click until a dismissal resets the shared flag.
        if (!adShown.element) {
            AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                    activity)) "" else ""))
            adShown.element = true
        }
    }

    override fun onAdDismissed() {
        // Only an ad that the activity has recorded as shown is removed on dismissal.
        if (ResultPageActivity.isAdShown(activity)) {
            ResultPageActivity.removeAd(activity)
        }
        // Clearing the flag lets the first click on the next ad be logged again.
        adShown.element = false
    }

    override fun onError(errorCode: Int, errorReason: String?) {
        // Any show error removes the ad, whatever the shown state.
        ResultPageActivity.removeAd(activity)
    }

}
