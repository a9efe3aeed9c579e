/*
 * Writes each response's request id to the debug log through LogUtil, with the package name
 * prefixed when a context is given.
 */
package app.ad.loader;

import android.content.Context;

import app.ad.util.LogUtil;

/**
 * Records the request id of each parsed response.
 */
public final class StatsHelper {
    public static void record(Context context, String requestId) {
        LogUtil.logDebug("StatsHelper", "request " + requestId, context);
    }
}
