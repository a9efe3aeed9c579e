/*
 * Process-wide manager of app open placements. PlacementManager creates an AppOpenAdLogic for a
 * placement on first use, and showAd sends an ad to the logic of the placement it came from.
 */
package app.ads.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.ads.api.Ad;
import app.ads.api.AdShowListener;
import app.ads.logic.AppOpenAdLogic;
import app.ads.logic.api.AppOpenLogic;

/**
 * The app open placements.
 */
public class AppOpenAdManager extends PlacementManager<AppOpenLogic> {
    private static final AppOpenAdManager INSTANCE = new AppOpenAdManager();

    public static AppOpenAdManager get() {
        return INSTANCE;
    }

    @Override
    protected AppOpenLogic create(String placeId) {
        return new AppOpenAdLogic(placeId);
    }

    public void showAd(Activity activity, Ad ad, AdShowListener listener) {
        // The ad's own placement id picks the logic, and the activity is wrapped weakly.
        logic(ad.getPlaceId()).show(new WeakReference<>(activity), ad, listener);
    }
}
