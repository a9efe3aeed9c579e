/*
 * Maps placement ids to logic objects for one ad format, creating each through the subclass's
 * create on first request and reusing it afterwards. init, load and the two-argument loadAd all
 * just call preload. Only the three-argument loadAd asks for an ad back, and it passes the
 * listener through unchanged, null included.
 */
package app.ads.manager;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.ads.api.Ad;
import app.ads.api.AdLoadListener;
import app.ads.logic.api.AdLogic;

/**
 * The placements of one ad format, each with its own cache, created on first use.
 */
public abstract class PlacementManager<L extends AdLogic> {
    private final Map<String, L> logics = new HashMap<>();

    protected abstract L create(String placeId);

    /**
     * Synchronized, so two threads asking for a new id get one shared logic object rather than
     * two.
     */
    public synchronized L logic(String placeId) {
        L logic = logics.get(placeId);
        if (logic == null) {
            // create runs while the lock is held, so every caller blocks until the new logic
            // exists.
            logic = create(placeId);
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
}
