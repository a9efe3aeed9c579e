/*
 * Keeps one registry object per activity in a static WeakHashMap, so an activity that is garbage
 * collected loses its entry even without unregister.
 */
package app.boost.main.format;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

/** One entry per live activity; the activity drops its entry when it is destroyed. */
public final class ActivityRegistry {
    private static final Map<Activity, ActivityRegistry> entries = new WeakHashMap<>();

    public static synchronized ActivityRegistry of(Activity activity) {
        ActivityRegistry entry = entries.get(activity);
        if (entry == null) {
            entry = new ActivityRegistry();
            entries.put(activity, entry);
        }
        return entry;
    }

    public void unregister() {
        synchronized (ActivityRegistry.class) {
            // The entry is removed by value, since the registry does not hold its activity;
            // values().remove drops only the first matching entry.
            entries.values().remove(this);
        }
    }
}
