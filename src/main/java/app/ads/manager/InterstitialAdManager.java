package app.ads.manager;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.logic.InterstitialAdLogic;
import app.ads.logic.api.InterstitialLogic;

/**
 * The interstitial placements, each with its own cache, created on first use.
 */
public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    private final Map<String, InterstitialLogic> logics = new HashMap<>();

    public static InterstitialAdManager get() {
        return INSTANCE;
    }

    public synchronized InterstitialLogic logic(String placeId) {
        InterstitialLogic logic = logics.get(placeId);
        if (logic == null) {
            logic = new InterstitialAdLogic(placeId);
            logics.put(placeId, logic);
        }
        return logic;
    }

    public void init(Context context, String placeId) {
        preload(context, placeId);
    }

    /** Fills the placement's cache unless it holds an ad; repeated calls within 10 s load once. */
    public void preload(Context context, String placeId) {
        logic(placeId).preloadAd(context.getApplicationContext());
    }

    public void load(Context context, String placeId) {
        preload(context, placeId);
    }

    public void loadAd(Context context, String placeId) {
        preload(context, placeId);
    }

    /** A cached ad, or null; then a load starts and its ad goes to the listener, if one is given. */
    @Nullable
    public Ad loadAd(Context context, String placeId, @Nullable AdLoadListener listener) {
        return logic(placeId).fetchAd(context.getApplicationContext(), listener);
    }

    public void showAd(Activity activity, Ad ad, AdShowListener listener) {
        logic(ad.getPlaceId()).show(new WeakReference<>(activity), ad, listener);
    }
}
