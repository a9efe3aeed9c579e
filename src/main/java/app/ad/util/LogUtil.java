/*
 * Writes debug lines and builds log tags from ad types.
 */
package app.ad.util;

import android.content.Context;
import android.util.Log;

import app.ad.loader.AdModels;

/**
 * Debug log of the ad request, tagged by ad type.
 */
public final class LogUtil {
    public static void logDebug(String tag, String message, Context context) {
        // A null context drops the package-name prefix instead of failing.
        Log.d(tag, context == null ? message : context.getPackageName() + ": " + message);
    }

    public static String getTagForAdType(int adType) {
        return "ad_type_" + adType;
    }

    public static String getTagForAdItem(AdModels.AdItem item) {
        // A null item falls back to type 0 and gives "ad_type_0"; an item of type 3 gives
        // "ad_type_3".
        return getTagForAdType(item == null ? 0 : item.adType);
    }
}
