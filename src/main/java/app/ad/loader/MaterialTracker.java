/*
 * Collects the items of loaded responses into one static list that grows with each record call.
 */
package app.ad.loader;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the materials of loaded responses.
 */
public final class MaterialTracker {
    public static final class ResourceManager {
        public static final List<AdModels.AdItem> pending = new ArrayList<>();

        /** Keeps the items of a response for their materials; a null response has none. */
        public static synchronized void record(AdModels.AdResponse response) {
            // addAll keeps duplicates, so recording the same two-item response twice leaves four
            // entries.
            if (response != null) pending.addAll(response.getAdItems());
        }
    }
}
