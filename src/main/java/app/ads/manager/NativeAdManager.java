/*
 * Singleton manager of native placements; each placement id gets a NativeAdLogic on first use.
 * Unlike the full-screen managers, showAd hands back a View instead of presenting the ad.
 */
package app.ads.manager;

import android.app.Activity;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.logic.NativeAdLogic;
import app.ads.logic.api.NativeLogic;
import app.ads.view.config.NativeAdViewConfig;

/**
 * The native placements.
 */
public class NativeAdManager extends PlacementManager<NativeLogic> {
    private static final NativeAdManager INSTANCE = new NativeAdManager();

    public static NativeAdManager get() {
        return INSTANCE;
    }

    @Override
    protected NativeLogic create(String placeId) {
        return new NativeAdLogic(placeId);
    }

    /** The ad's view for the caller to attach, or null when it cannot be shown. */
    @Nullable
    public View showAd(Activity activity, Ad ad, NativeAdViewConfig config, AdShowListener listener) {
        // The ad's own placement id selects the logic, and the activity is passed on as a
        // WeakReference, so the logic never holds it strongly.
        return logic(ad.getPlaceId()).show(new WeakReference<>(activity), ad, config, listener);
    }
}
