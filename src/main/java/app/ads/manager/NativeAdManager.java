package app.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.api.AdShowListener;
import app.ads.logic.NativeAdLogic;
import app.ads.logic.api.NativeLogic;
import app.ads.view.config.NativeAdViewConfig;

/**
 * The native placements, each with its own cache, created on first use.
 */
public class NativeAdManager {
    private static final NativeAdManager INSTANCE = new NativeAdManager();
    private final Map<String, NativeLogic> logics = new HashMap<>();

    public static NativeAdManager get() {
        return INSTANCE;
    }

    public synchronized NativeLogic logic(String placeId) {
        NativeLogic logic = logics.get(placeId);
        if (logic == null) {
            logic = new NativeAdLogic(placeId);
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

    /** The ad's view for the caller to attach, or null when it cannot be shown. */
    @Nullable
    public View showAd(Activity activity, Ad ad, NativeAdViewConfig config, AdShowListener listener) {
        return logic(ad.getPlaceId()).show(new WeakReference<>(activity), ad, config, listener);
    }
}
