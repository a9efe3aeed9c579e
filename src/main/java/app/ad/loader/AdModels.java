/*
 * Plain data holders for one ad request. A request carries a timing callback and its start time; a
 * response turns a JSON array of ads into AdItems that all share one ad type. AdCacheStore keeps
 * only the latest response, in a static field shared by every caller.
 */
package app.ad.loader;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What an ad request carries and returns.
 */
public final class AdModels {

    public interface TimingCallback {
        void onTimings(long startTime, long requestTime, long processTime, long responseTime);
    }

    public static class AdRequestInfo {
        public TimingCallback timingCallback;
        public long requestStartTime;
    }

    public static class AdItem {
        public final int adType;
        public final JSONObject json;

        public AdItem(int adType, JSONObject json) {
            this.adType = adType;
            this.json = json;
        }
    }

    public static class AdResponse {
        public String rawJson;
        public final List<AdItem> adItems = new ArrayList<>();

        public AdResponse(int adType, JSONArray ads) {
            for (int i = 0; i < ads.length(); i++) {
                // Entries that are not JSON objects are skipped: an array of an object, the number
                // 5 and another object gives two items.
                JSONObject ad = ads.optJSONObject(i);
                if (ad != null) adItems.add(new AdItem(adType, ad));
            }
        }

        public void setRawJson(String rawJson) {
            this.rawJson = rawJson;
        }

        public List<AdItem> getAdItems() {
            return adItems;
        }
    }

    /** Keeps the last loaded response. */
    public static class AdCacheStore {
        /**
         * It is volatile, so a response saved on one thread is seen on others; each save replaces
         * the one before.
         */
        public static volatile AdResponse last;

        public static void save(AdResponse response) {
            last = response;
        }
    }
}
