/*
 * Builds a Bundle with placement, scene, reason and duration, and hands it to EventTracker under
 * the event name that the type byte picks.
 */
package app.ads.event;

import android.content.Context;
import android.os.Bundle;

import app.analytics.event.tracker.EventTracker;

/**
 * The ad funnel events: 1 request, 2 loaded, 3 shown, 4 clicked, 5 load error, 6 show error.
 */
public class EventReporter {
    public static final String[] EVENTS = {"ad_request", "ad_loaded", "ad_show", "ad_click", "ad_load_error", "ad_show_error"};

    /**
     * Short form: the reason is empty and the duration is zero.
     */
    public void report(Context context, byte type, String placeId, String sceneId) {
        report(context, type, placeId, sceneId, "", 0L);
    }

    public void report(Context context, byte type, String placeId, String sceneId, String reason, long duration) {
        Bundle params = new Bundle();
        params.putString("placeId", placeId);
        params.putString("sceneId", sceneId);
        params.putString("reason", reason);
        params.putLong("duration", duration);
        // The type is 1-based, so 2 maps to EVENTS[1], "ad_loaded"; values outside 1 to 6 throw
        // ArrayIndexOutOfBoundsException.
        EventTracker.getInstance().logEvent(context, EVENTS[type - 1], params);
    }
}
