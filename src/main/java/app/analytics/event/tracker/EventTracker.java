/*
 * Singleton event sink. Both logEvent overloads end in one Logger.logInfo line made of the name, a
 * space and the Bundle's string form.
 */
package app.analytics.event.tracker;

import android.content.Context;
import android.os.Bundle;

import app.format.Logger;

/**
 * The app's one event facade. No analytics service is present, so an event is logged
 * with its parameters and goes nowhere else.
 */
public class EventTracker {
    public static final String TAG = EventTracker.class.getSimpleName();

    private static final EventTracker instance = new EventTracker();

    public static EventTracker getInstance() {
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        // The parameters appear only as the Bundle's toString text, not as separate fields.
        Logger.logInfo(TAG, name + ' ' + params);
    }

    public void logEvent(Context context, String name, Bundle params) {
        logEvent(name, params);
    }
}
