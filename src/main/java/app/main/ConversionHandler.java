/*
 * AppsFlyer conversion listener whose four callbacks only write the reported data, or the error
 * text, to the debug log under the application's log tag. None of them changes app state.
 */
package app.main;

import com.appsflyer.AppsFlyerConversionListener;

import java.util.Map;

import app.format.Logger;

/**
 * Logs the attribution data AppsFlyer reports for this install.
 */
public class ConversionHandler implements AppsFlyerConversionListener {
    public final MainApplication app;

    public ConversionHandler(MainApplication app) {
        this.app = app;
    }

    @Override
    public void onConversionDataSuccess(Map<String, Object> data) {
        // String.valueOf turns a null map into the text "null" instead of throwing.
        Logger.logDebug(MainApplication.getLogTag(), String.valueOf(data));
    }

    @Override
    public void onConversionDataFail(String error) {
        Logger.logDebug(MainApplication.getLogTag(), error);
    }

    @Override
    public void onAppOpenAttribution(Map<String, String> data) {
        Logger.logDebug(MainApplication.getLogTag(), String.valueOf(data));
    }

    @Override
    public void onAttributionFailure(String error) {
        Logger.logDebug(MainApplication.getLogTag(), error);
    }
}
