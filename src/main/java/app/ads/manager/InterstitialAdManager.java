/*
 * Holds one InterstitialAdManager for the process; each placement id maps to its own
 * InterstitialAdLogic, built by create the first time the id is seen.
 */
package app.ads.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.logic.InterstitialAdLogic;
import app.ads.logic.api.InterstitialLogic;

/**
 * The interstitial placements.
 */
public class InterstitialAdManager extends PlacementManager<InterstitialLogic> {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();

    public static InterstitialAdManager get() {
        return INSTANCE;
    }

    @Override
    protected InterstitialLogic create(String placeId) {
        return new InterstitialAdLogic(placeId);
    }

    public void showAd(Activity activity, Ad ad, AdShowListener listener) {
        // The ad is routed by its own placement id, so the logic whose cache held it shows it; an
        // unseen id creates a fresh logic.
        logic(ad.getPlaceId()).show(new WeakReference<>(activity), ad, listener);
    }
}
