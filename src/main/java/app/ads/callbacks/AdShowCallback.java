/*
 * Relays the events of the backup native view from AdManager.showNativeView to the caller's
 * AdCallback. A shown view is reported as stage 2 and an error as onFailed(0), with no further
 * fallback. Clicks are logged as events and a dismissal is only written to the debug log.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.main.StringDecoder;
import app.format.Logger;
import app.ads.api.AdShowListener;

public class AdShowCallback implements AdShowListener {
    public final AdManager manager;
    public final AdCallback callback;
    public final boolean fromExternal;
    public final Activity activity;

    public AdShowCallback(AdManager manager, AdCallback callback, boolean fromExternal, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.fromExternal = fromExternal;
        this.activity = activity;
    }

    @Override
    public void onAdShown() {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
        // Stage 2 lets the caller tell the native view apart from the full-screen ad, which
        // reports stage 1.
        callback.onStage(2);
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
        // There is nothing left to fall back to on this path, so the error goes straight to the
        // caller.
        callback.onFailed(0);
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
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""));
    }
}
