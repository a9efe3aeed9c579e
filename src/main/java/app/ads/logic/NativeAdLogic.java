/*
 * Native placement logic. Caching and throttled loading come from BaseAdLogic, while network loads
 * and view building go to a NativeAdHelper for the same place id. Unlike the full-screen logics,
 * show returns the View the helper builds from the given view config, wired to a
 * NativeShowCallback.
 */
package app.ads.logic;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.helper.NativeAdHelper;
import app.ads.helper.api.NativeHelper;
import app.ads.view.config.NativeAdViewConfig;
import app.ads.log.AdLog;
import app.ads.logic.api.NativeLogic;

public class NativeAdLogic extends BaseAdLogic implements NativeLogic {
    public NativeHelper adHelper;

    public NativeAdLogic(String placeId) {
        super(placeId);
        adHelper = createAdHelper(placeId);
    }

    @Nullable
    @Override
    public View show(WeakReference<Activity> activityRef, Ad ad, NativeAdViewConfig nativeAdViewConfig, AdShowListener adShowListener) {
        Activity activity = activityRef.get();
        // A collected or finishing activity yields null, and the listener, if any, gets error
        // 10010 without the helper being called.
        if (activity == null || activity.isFinishing()) {
            AdLog.d("NativeAdLogic ad is null");
            if (adShowListener != null) {
                adShowListener.onError(10010, "activity is finishing ");
            }
            return null;
        }
        // The helper receives only the application context. The callback keeps the activity for
        // event reports and the application context for preloading.
        Context applicationContext = activity.getApplicationContext();
        return adHelper.show(applicationContext, ad, nativeAdViewConfig, new NativeShowCallback(this, activity, ad, adShowListener, applicationContext));
    }

    @Override
    public void loadFromNetwork(Context applicationContext, @Nullable AdLoadListener adLoadListener) {
        adHelper.load(applicationContext, adLoadListener);
    }

    public final NativeHelper createAdHelper(String placeId) {
        return new NativeAdHelper(placeId);
    }
}
