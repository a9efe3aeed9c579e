/*
 * Sits between the helper and the caller's show listener. Clicks, shows and errors are reported
 * through EventReporter with this placement and the ad's scene id, and then forwarded. Dismissal
 * forwards first and then triggers a preload. A null listener skips only the forwarding.
 */
package app.ads.logic;

import android.app.Activity;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.event.EventReporter;
import app.ads.log.AdLog;

public class InterstitialShowCallback implements AdShowListener {
    public final InterstitialAdLogic logic;
    public final Ad ad;
    public final Activity activity;
    public final AdShowListener listener;

    public InterstitialShowCallback(InterstitialAdLogic interstitialAdLogic, Ad ad, Activity activity, AdShowListener listener) {
        this.logic = interstitialAdLogic;
        this.ad = ad;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onAdClicked() {
        new EventReporter().report(activity, (byte) 4, logic.placeId, ad.getSceneId());

        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
        // Uses the application context. The load happens only when the pruned cache is empty and
        // the 10 s throttle allows it.
        logic.preloadAd(activity.getApplicationContext());
    }

    @Override
    public void onAdShown() {
        AdLog.d("onShow  ad:" + ad.id());
        new EventReporter().report(activity, (byte) 3, logic.placeId, ad.getSceneId());

        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onError(int errorCode, String errorReason) {
        // The detail string is code and reason joined by an underscore, so 3 and "No fill" give
        // "3_No fill", with 0L as the final argument.
        new EventReporter().report(activity, (byte) 6, logic.placeId, ad.getSceneId(), errorCode + "_" + errorReason, 0L);

        if (listener != null) {
            listener.onError(errorCode, errorReason);
        }
    }
}
