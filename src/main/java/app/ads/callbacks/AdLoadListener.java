/*
 * Handles the result of a splash full-screen load that AdManager started and turns it into a
 * delayed show. A loaded ad goes to the full-screen path and an error falls back to the native
 * view. Each path first cancels the manager's 10 s timeout, then checks its timedOut flag, so
 * nothing is shown after the caller has already been told of the failure.
 */
package app.ads.callbacks;

import android.app.Activity;

import app.main.StringDecoder;
import app.ads.api.Ad;

public class AdLoadListener implements app.ads.api.AdLoadListener {
    public final AdManager manager;
    public final Activity activity;
    public final boolean fromExternal;
    public final AdCallback callback;

    public AdLoadListener(AdManager manager, Activity activity, boolean fromExternal, AdCallback callback) {
        this.manager = manager;
        this.activity = activity;
        this.fromExternal = fromExternal;
        this.callback = callback;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Cancel the timeout first so it cannot fire onFailed while this ad is being scheduled.
        if (AdManager.getTimeoutHandler(manager) != null) {
            AdManager.getTimeoutHandler(manager).removeCallbacksAndMessages(null);
        }
        // For example, a load finishing 8000 ms after the request falls in describeWait's
        // over-7000 bucket.
        long delay = System.currentTimeMillis() - AdManager.getRequestTime(manager);
        AdManager.logEvent(manager, activity, AdManager.describeWait(manager, delay));
        if (AdManager.isTimedOut(manager)) {
            return;
        }
        if (fromExternal) {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        } else {
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
            AdManager.logEvent(manager, activity, StringDecoder.decode(""));
        }
        AdManager.showAfterMinDelay(manager, true, activity, ad, fromExternal, callback);
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        if (AdManager.getTimeoutHandler(manager) != null) {
            AdManager.getTimeoutHandler(manager).removeCallbacksAndMessages(null);
        }
        if (!AdManager.isTimedOut(manager)) {
            AdManager.showAfterMinDelay(manager, false, activity, null, fromExternal, callback);
        }
    }
}
