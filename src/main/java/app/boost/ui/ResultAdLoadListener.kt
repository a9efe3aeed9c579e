package app.boost.ui

import app.ads.api.Ad
import app.ads.api.AdLoadListener
import app.sdk.ads.util.AdsUtil
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.ResultPageActivity

class ResultAdLoadListener(val activity: ResultPageActivity) : AdLoadListener {
    override fun onError(p0: Int, p1: String?) {
    }

    override fun onAdLoaded(p0: Ad?) {
        if (!ResultPageActivity.isAdLoaded(activity)) {
            if (p0 != null) {
                AdsUtil.logEvent(activity.adContext, StringDecoder.decode(if (ResultPageActivity.isBoostMode(
                        activity)) "" else ""))
                ResultPageActivity.showAd(activity, p0)
            }
        }
    }

}
