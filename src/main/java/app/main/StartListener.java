/*
 * Listener handed to the AppsFlyer start request; either outcome only writes one debug line under
 * the application's log tag.
 */
package app.main;

import com.appsflyer.attribution.AppsFlyerRequestListener;

import app.format.Logger;

/**
 * Logs how the AppsFlyer start request ended.
 */
public class StartListener implements AppsFlyerRequestListener {
    public final MainApplication app;

    public StartListener(MainApplication app) {
        this.app = app;
    }

    @Override
    public void onSuccess() {
        Logger.logDebug(MainApplication.getLogTag(), StringDecoder.decode(""));
    }

    @Override
    public void onError(int code, String message) {
        // Code and message are joined with no separator, e.g. code 40 with message "bad" logs as
        // "40bad".
        Logger.logDebug(MainApplication.getLogTag(), code + message);
    }
}
