/*
 * Checks an activity's lifecycle state before work that needs the activity; a null activity counts
 * as not alive.
 */
package app.ads.common.utils;

import android.app.Activity;

public final class ActivityStateUtils {
    /** True while the activity is neither finishing nor destroyed. */
    public static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
