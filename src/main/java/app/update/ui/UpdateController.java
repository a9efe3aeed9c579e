/*
 * Holds the session's activity through a weak reference. reset clears that reference and drops it,
 * and the null check makes a second reset do nothing.
 */
package app.update.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Keeps the activity of the current session, weakly, until it is reset.
 */
public class UpdateController {
    private WeakReference<Activity> activityRef;

    public void attachActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public void reset() {
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
    }
}
