/*
 * App-open placement logic. Caching and throttled loading come from BaseAdLogic, while network
 * loads and display go to an AppOpenAdHelper built for the same place id. Display wraps the
 * caller's listener in AppOpenShowCallback, which reports events and refills the cache after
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
import app.ads.helper.AppOpenAdHelper;
import app.ads.helper.api.InterstitialHelper;
import app.ads.log.AdLog;
import app.ads.logic.api.AppOpenLogic;

public class AppOpenAdLogic extends BaseAdLogic implements AppOpenLogic {
    public InterstitialHelper adHelper;

    public AppOpenAdLogic(String placeId) {
        super(placeId);
        adHelper = createAdHelper(placeId);
    }

    @Override
    public void show(WeakReference<Activity> activityRef, Ad ad, AdShowListener adShowListener) {
        // The activity is held weakly and may already be collected. A missing or finishing
        // activity gets error 10010 if a listener exists, and the helper is never called.
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            AdLog.d("ad is null");
            if (adShowListener != null) {
                adShowListener.onError(10010, "activity is finishing ");
            }
            return;
        }
        adHelper.show(activity, ad, new AppOpenShowCallback(this, ad, activity, adShowListener));
    }

    @Override
    public void loadFromNetwork(Context applicationContext, @Nullable AdLoadListener adLoadListener) {
        adHelper.load(applicationContext, adLoadListener);
    }

    public final InterstitialHelper createAdHelper(String placeId) {
        return new AppOpenAdHelper(placeId);
    }
}
