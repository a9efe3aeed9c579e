/*
 * Relays the events of a full-screen splash ad to the caller's AdCallback. A shown ad is reported
 * as stage 1, a dismissal as onFailed(1), and clicks are logged. A show error schedules the native
 * fallback through AdManager, but only while the request is less than 10 s old.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.main.StringDecoder;
import app.format.Logger;
import app.ads.api.AdShowListener;

public class AdRetryCallback implements AdShowListener {
    public final AdManager manager;
    public final Activity activity;
    public final AdCallback callback;
    public final boolean fromExternal;

    public AdRetryCallback(AdManager manager, AdCallback callback, boolean fromExternal, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.fromExternal = fromExternal;
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        // Stage 1 marks the full-screen ad; the native path reports stage 2.
        callback.onStage(1);
        if (fromExternal) {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        } else {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        Logger.logDebug(StringDecoder.decode(""),
                StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMessage);
        // For example, an error 9200 ms after the request schedules the native view after the 500
        // ms minimum. At 11000 ms nothing further reaches the callback.
        long elapsed = System.currentTimeMillis() - AdManager.getRequestTime(manager);
        // Fall back to the native ad only while still within the 10 s window
        if (elapsed < 10000L) {
            AdManager.showAfterMinDelay(manager, false, activity, null, fromExternal, callback);
        }
    }

    @Override
    public void onAdClicked() {
        if (fromExternal) {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        } else {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        }
    }

    @Override
    public void onAdDismissed() {
        callback.onFailed(1);
    }
}
