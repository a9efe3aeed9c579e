/*
 * Forwards an event name to the EventTracker singleton with the caller's context and null
 * parameters.
 */
package app.sdk.ads.util;

import android.content.Context;

import app.analytics.event.tracker.EventTracker;

/**
 * The ad layer's named events (the splash and result-page steps).
 */
public final class AdsUtil {
    public static void logEvent(Context context, String eventName) {
        EventTracker.getInstance().logEvent(context, eventName, null);
    }
}
