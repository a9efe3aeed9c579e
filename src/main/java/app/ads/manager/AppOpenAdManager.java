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
import app.ads.logic.AppOpenAdLogic;
import app.ads.logic.api.AppOpenLogic;

/**
 * The app open placements, each with its own cache, created on first use.
 */
public class AppOpenAdManager {
    private static final AppOpenAdManager INSTANCE = new AppOpenAdManager();
    private final Map<String, AppOpenLogic> logics = new HashMap<>();

    public static AppOpenAdManager get() {
        return INSTANCE;
    }

    public synchronized AppOpenLogic logic(String placeId) {
        AppOpenLogic logic = logics.get(placeId);
        if (logic == null) {
            logic = new AppOpenAdLogic(placeId);
            logics.put(placeId, logic);
        }
        return logic;
    }

    public void init(Context context, String placeId) {
        logic(placeId).preloadAd(context.getApplicationContext());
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
