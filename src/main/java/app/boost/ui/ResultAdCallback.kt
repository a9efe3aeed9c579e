/*
 * Ad show listener for the result page. It logs an event when the ad is shown and logs a click
 * event only while the shared flag is unset; the event name depends on boost mode.
 */
package app.boost.ui

import app.ads.api.AdShowListener
import app.sdk.ads.util.AdsUtil
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.ResultPageActivity
import kotlin.jvm.internal.Ref

class ResultAdCallback(val activity: ResultPageActivity, val adShown: Ref.BooleanRef) : AdShowListener {
    override fun onAdShown() {
        AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                activity)) "" else ""))
    }
    override fun onAdClicked() {
        // adShown is a shared reference, so once any holder sets it, later clicks log nothing.
        // This class never resets it.
        if (!adShown.element) {
            adShown.element = true
            AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                    activity)) "" else ""))
        }
    }

    /**
     * Dismissal and show errors are ignored here.
     */
    override fun onAdDismissed() {
    }

    override fun onError(errorCode: Int, errorReason: String) {
    }

}
