/*
 * Sits between the native helper and the caller's listener. Clicks, shows and errors are reported
 * through EventReporter against the activity and then forwarded when a listener exists. Dismissal
 * only logs and forwards. A preload starts as soon as the ad is shown, not when it closes.
 */
package app.ads.logic;

import android.app.Activity;
import android.content.Context;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.event.EventReporter;
import app.ads.log.AdLog;

public class NativeShowCallback implements AdShowListener {
    public final NativeAdLogic logic;
    public final Activity activity;
    public final Ad ad;
    public final AdShowListener listener;
    public final Context context;

    public NativeShowCallback(NativeAdLogic logic, Activity activity, Ad ad, AdShowListener listener, Context context) {
        this.logic = logic;
        this.activity = activity;
        this.ad = ad;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onAdClicked() {
        AdLog.d("NativeAdLogic onClick");
        new EventReporter().report(activity, (byte) 4, logic.placeId, ad.getSceneId());
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        AdLog.d("NativeAdLogic onDismissed");
        if (listener != null) {
            listener.onAdDismissed();
        }
    }

    @Override
    public void onAdShown() {
        AdLog.d("NativeAdLogic onShow");
        new EventReporter().report(activity, (byte) 3, logic.placeId, ad.getSceneId());
        if (listener != null) {
            listener.onAdShown();
        }
        // Runs after forwarding. The shown holder now counts as expired, so if nothing usable
        // remains cached, a listener-free load starts, subject to the 10 s throttle.
        logic.preloadAd(context);
    }

    @Override
    public void onError(int errorCode, String errorReason) {
        AdLog.d("NativeAdLogic onError");
        // The detail string joins code and reason with an underscore, so 3 and "No fill" give
        // "3_No fill".
        new EventReporter().report(activity, (byte) 6, logic.placeId, ad.getSceneId(), errorCode + "_" + errorReason, 0L);
        if (listener != null) {
            listener.onError(errorCode, errorReason);
        }
    }
}
