/*
 * Load listener for the result page. On a non-null ad, and only while the activity has no ad
 * marked as loaded, it logs an event chosen by boost mode and hands the ad to the activity to
 * show. Load errors are ignored.
 */
package app.boost.ui

import app.ads.api.Ad
import app.ads.api.AdLoadListener
import app.sdk.ads.util.AdsUtil
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.ResultPageActivity

class ResultAdLoadListener(val activity: ResultPageActivity) : AdLoadListener {
    override fun onError(errorCode: Int, errorReason: String?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        // A null ad, or an ad arriving when one is already marked loaded, ends the callback
        // without logging anything.
        if (!ResultPageActivity.isAdLoaded(activity)) {
            if (ad != null) {
                AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                        activity)) "" else ""))
                ResultPageActivity.showAd(activity, ad)
            }
        }
    }

}
