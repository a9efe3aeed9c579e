/*
 * Thin wrappers over android.util.Log: d and the one-argument w use the shared tag, and the
 * two-argument w takes the caller's tag.
 */
package app.ads.log;

import android.util.Log;

/**
 * Debug log of the ad layer.
 */
public final class AdLog {
    public static final String TAG = "AdLog";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message) {
        Log.w(TAG, message);
    }

    public static void w(String tag, String message) {
        Log.w(tag, message);
    }
}
