/*
 * Runs a splash ad flow. showSplashAd records the request time, arms a 10 s timeout on the main
 * looper and asks the app-open or interstitial manager for an ad, chosen by a remote-config type.
 * An ad ready at once, or one delivered later through AdLoadListener, goes to showAfterMinDelay,
 * which posts a DelayedAdShow. That calls showAdOrNativeView, which shows the full-screen ad or,
 * when none loaded, a backup native view. The listener classes reach requestTime, timeoutHandler
 * and timedOut through static accessors, and reset clears them.
 */
package app.ads.callbacks;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.main.StringDecoder;
import ads.config.PosIds;
import app.format.Logger;
import remote.RemoteConfig;
import app.ads.AdManagers;
import app.ads.api.Ad;
import app.sdk.ads.util.AdsUtil;
import app.sdk.ads.view.AdViewBinder;

public class AdManager {
    public static final String tag = StringDecoder.decode("");
    /**
     * Static, so every AdManager shares it. 0 means remote config has not been read yet, 2 selects
     * the app-open path and any other value selects the interstitial path.
     */
    public static int adType = 0;
    /**
     * Milliseconds when showSplashAd started. It is 0 before that and after reset, which makes
     * elapsed-time checks see a very large wait.
     */
    public long requestTime;
    /**
     * Holds only the timeout runnable, so removeCallbacksAndMessages(null) cancels just that
     * timeout. The delayed show uses its own handler and is not cancelled.
     */
    public Handler timeoutHandler;
    /**
     * Set by the timeout; once true, AdLoadListener drops load results.
     */
    public boolean timedOut;

    public AdManager(Context context, boolean fromExternal) {
        initAdType();
        if (fromExternal) {
            logEvent(context, StringDecoder.decode(""));
        } else {
            logEvent(context, StringDecoder.decode(""));
        }
    }

    /**
     * Initializes the full-screen manager that matches adType, and always the native manager used
     * as the fallback.
     */
    public void initSdks(Context context) {
        initAdType();
        if (adType == 2) {
            AdManagers.getAppOpenAdManager().init(context, PosIds.INSTANCE.getSplashAppOpenId());
        } else {
            AdManagers.getInterstitialAdManager().init(context, PosIds.INSTANCE.getSplashInterstitialId());
        }
        AdManagers.getNativeAdManager().init(context, PosIds.INSTANCE.getBackupNativeId());
    }

    /**
     * Appends getAdSuffix, so the app-open type logs the same event under a separate name.
     */
    public final void logEvent(Context context, String eventName) {
        AdsUtil.logEvent(context, eventName + getAdSuffix());
    }

    // Reads the ad type from remote config once; 0 means not read yet
    public final void initAdType() {
        Logger.logDebug(tag, StringDecoder.decode("") + adType);
        if (adType != 0) {
            return;
        }
        // The default 1 applies when the key is missing and selects the interstitial path. A
        // stored 0 leaves adType unread, so the next call reads it again.
        adType = RemoteConfig.getInstance().getInt(StringDecoder.decode(""), 1);
        Logger.logDebug(tag, StringDecoder.decode("") + adType);
    }

    public String getAdSuffix() {
        return adType == 2 ? StringDecoder.decode("") : "";
    }

    /**
     * AdRetryCallback watches the show, so a show error can still fall back to the native view
     * within the 10 s window.
     */
    public final void showFullScreenAd(Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        initAdType();
        AdRetryCallback adRetryCallback = new AdRetryCallback(this, callback, fromExternal, activity);
        if (adType == 2) {
            AdManagers.getAppOpenAdManager().showAd(activity, adResult, adRetryCallback);
        } else {
            AdManagers.getInterstitialAdManager().showAd(activity, adResult, adRetryCallback);
        }
    }

    public final void showNativeView(Activity activity, boolean fromExternal, AdCallback callback) {
        // Passes no listener, so only an ad returned directly by this call is used; null sends
        // onFailed(0).
        Ad nativeAd = AdManagers.getNativeAdManager().loadAd(activity, PosIds.INSTANCE.getBackupNativeId(), null);
        if (nativeAd != null) {
            logEvent(activity, StringDecoder.decode(""));
            if (fromExternal) {
                logEvent(activity, StringDecoder.decode(""));
                AdsUtil.logEvent(activity, StringDecoder.decode(adType == 2 ? "" : ""));
            } else {
                logEvent(activity, StringDecoder.decode(""));
                logEvent(activity, StringDecoder.decode(""));
            }
            // AdShowCallback reports the native view's later events. A null view is reported as
            // onFailed(0).
            View adView = AdManagers.getNativeAdManager().showAd(activity, nativeAd, new AdViewBinder(), new AdShowCallback(this, callback, fromExternal, activity));
            if (adView != null) {
                Logger.logDebug(tag, StringDecoder.decode(""));
                callback.onAdViewReady(adView);
            } else {
                Logger.logDebug(tag, StringDecoder.decode(""));
                callback.onFailed(0);
            }
        } else {
            Logger.logDebug(tag, StringDecoder.decode(""));
            callback.onFailed(0);
        }
    }

    /**
     * Call reset before reusing a manager; otherwise a timedOut flag left by an earlier timeout
     * makes AdLoadListener drop the new result.
     */
    public void showSplashAd(Activity activity, boolean fromExternal, AdCallback callback) {
        initAdType();
        requestTime = System.currentTimeMillis();
        timeoutHandler = new Handler(Looper.getMainLooper());
        // Give up when nothing has been loaded within 10 s
        timeoutHandler.postDelayed(() -> {
            timedOut = true;
            callback.onFailed(0);
        }, 10000L);
        if (fromExternal) {
            logEvent(activity, StringDecoder.decode(""));
        } else {
            logEvent(activity, StringDecoder.decode(""));
        }
        AdLoadListener loadListener = new AdLoadListener(this, activity, fromExternal, callback);
        Ad loadedAd = (adType == 2)
                ? AdManagers.getAppOpenAdManager().loadAd(activity, PosIds.INSTANCE.getSplashAppOpenId(), loadListener)
                : AdManagers.getInterstitialAdManager().loadAd(activity, PosIds.INSTANCE.getSplashInterstitialId(), loadListener);
        // A non-null result is an ad ready at once: its timeout is cancelled and the show is
        // scheduled now. A null result waits for AdLoadListener.
        if (loadedAd != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            showAfterMinDelay(true, activity, loadedAd, fromExternal, callback);
            if (fromExternal) {
                logEvent(activity, StringDecoder.decode(""));
                logEvent(activity, StringDecoder.decode(""));
            } else {
                logEvent(activity, StringDecoder.decode(""));
                logEvent(activity, StringDecoder.decode(""));
            }
            logEvent(activity, StringDecoder.decode(""));
        }
    }

    public final void showAfterMinDelay(boolean adLoaded, Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        // onShowStart fires when the show is scheduled, before the delay, on both the full-screen
        // and the fallback path.
        callback.onShowStart();
        // Aim for 1.5 s after the request, but wait at least 0.5 s
        long elapsed = System.currentTimeMillis() - requestTime;
        long remaining = 1500L - elapsed;
        // For example, an ad ready at 400 ms waits 1100 ms more and shows at 1.5 s. At 1200 ms the
        // remaining 300 ms is raised to 500. With requestTime at 0 the elapsed time is huge and
        // the delay is 500.
        long delay = remaining <= 500L ? 500L : remaining;
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable delayedShow = new DelayedAdShow(this, adLoaded, activity, adResult, fromExternal, callback);
        handler.postDelayed(delayedShow, delay);
    }

    /**
     * Runs on the main looper from DelayedAdShow. When adLoaded is false, adResult is ignored; it
     * is null on that path.
     */
    public final void showAdOrNativeView(boolean adLoaded, Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        if (adLoaded) {
            showFullScreenAd(activity, adResult, fromExternal, callback);
        } else {
            showNativeView(activity, fromExternal, callback);
        }
    }

    /**
     * Maps a wait in milliseconds to one of seven event names, using strict thresholds checked
     * from the largest down. Exactly 5000 ms falls in the over-0 bucket; 0 or less falls in the
     * last one.
     */
    public final String describeWait(long elapsed) {
        if (elapsed > 15000L) {
            return StringDecoder.decode("");
        }
        if (elapsed > 12000L) {
            return StringDecoder.decode("");
        }
        if (elapsed > 10000L) {
            return StringDecoder.decode("");
        }
        if (elapsed > 7000L) {
            return StringDecoder.decode("");
        }
        if (elapsed > 5000L) {
            return StringDecoder.decode("");
        }
        return (elapsed > 0L) ? StringDecoder.decode("") : StringDecoder.decode("");
    }

    /**
     * A DelayedAdShow that is already posted still runs after this, because it sits on a different
     * handler.
     */
    public void reset() {
        requestTime = 0L;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler = null;
        }
        timedOut = false;
    }

    /**
     * These static accessors and forwarders let the listener classes in this package reach the
     * manager's state and methods.
     */
    public static Handler getTimeoutHandler(AdManager manager) {
        return manager.timeoutHandler;
    }

    public static boolean isTimedOut(AdManager manager) {
        return manager.timedOut;
    }

    public static long getRequestTime(AdManager manager) {
        return manager.requestTime;
    }

    public static void showAfterMinDelay(AdManager manager, boolean adLoaded, Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        manager.showAfterMinDelay(adLoaded, activity, adResult, fromExternal, callback);
    }

    public static void showAdOrNativeView(AdManager manager, boolean adLoaded, Activity activity, Ad adResult, boolean fromExternal, AdCallback callback) {
        manager.showAdOrNativeView(adLoaded, activity, adResult, fromExternal, callback);
    }

    public static String describeWait(AdManager manager, long elapsed) {
        return manager.describeWait(elapsed);
    }

    public static void logEvent(AdManager manager, Context context, String eventName) {
        manager.logEvent(context, eventName);
    }
}
