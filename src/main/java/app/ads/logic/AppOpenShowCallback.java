/*
 * Sits between the helper and the caller's show listener. Clicks, shows and errors are reported
 * through EventReporter before being forwarded. Dismissal forwards first and then asks the logic
 * to preload. A null listener skips only the forwarding, never the reporting.
 */
package app.ads.logic;

import android.app.Activity;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.event.EventReporter;
import app.ads.log.AdLog;

public class AppOpenShowCallback implements AdShowListener {
    public final AppOpenAdLogic logic;
    public final Ad ad;
    public final Activity activity;
    public final AdShowListener listener;

    public AppOpenShowCallback(AppOpenAdLogic logic, Ad ad, Activity activity, AdShowListener listener) {
        this.logic = logic;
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
    public void onAdShown() {
        AdLog.d("onShow  ad:" + ad.id());
        new EventReporter().report(activity, (byte) 3, logic.placeId, ad.getSceneId());

        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onError(int errorCode, String errorReason) {
        // The failure detail joins code and reason with an underscore, so code 3 and reason "No
        // fill" give "3_No fill".
        new EventReporter().report(activity, (byte) 6, logic.placeId, ad.getSceneId(), errorCode + "_" + errorReason, 0L);

        if (listener != null) {
            listener.onError(errorCode, errorReason);
        }
    }

    @Override
    public void onAdDismissed() {
        if (listener != null) {
            listener.onAdDismissed();
        }
        // Passes the application context. preloadAd loads only if the pruned cache is empty, and
        // with no listener it is held to one load per 10 s.
        logic.preloadAd(activity.getApplicationContext());
    }
}
