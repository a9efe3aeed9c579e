/*
 * Interstitial placement logic. Caching and throttled loading come from BaseAdLogic, while network
 * loads and display go to an InterstitialAdHelper built for the same place id. Display wraps the
 * caller's listener in InterstitialShowCallback, which reports events and triggers a preload after
 * dismissal.
 */
package app.ads.logic;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.helper.InterstitialAdHelper;
import app.ads.helper.api.AdHelper;
import app.ads.log.AdLog;
import app.ads.logic.api.InterstitialLogic;

public class InterstitialAdLogic extends BaseAdLogic implements InterstitialLogic {
    public AdHelper adHelper;

    public InterstitialAdLogic(String placeId) {
        super(placeId);
        adHelper = createAdHelper(placeId);
    }

    @Override
    public void show(WeakReference<Activity> activityRef, Ad ad, AdShowListener adShowListener) {
        Activity activity = activityRef.get();
        // The weakly held activity may be gone or finishing. In that case the listener, if any,
        // gets error 10010 and nothing is shown.
        if (activity == null || activity.isFinishing()) {
            AdLog.d("ad is null");
            if (adShowListener != null) {
                adShowListener.onError(10010, "activity is finishing ");
            }
            return;
        }
        adHelper.show(activity, ad, new InterstitialShowCallback(this, ad, activity, adShowListener));
    }

    @Override
    public void loadFromNetwork(Context applicationContext, @Nullable AdLoadListener adLoadListener) {
        adHelper.load(applicationContext, adLoadListener);
    }

    public final AdHelper createAdHelper(String placeId) {
        return new InterstitialAdHelper(placeId);
    }
}
