/*
 * A lazily created singleton over one boolean in PrefStore, plus an info logger tagged with the
 * simple class name.
 */
package app.settings;

import app.config.PrefStore;
import app.format.Logger;

/**
 * App settings kept in the prefs store. {@code enabled} is set once both agreement pages were
 * scrolled to the end (WebActivity).
 */
public class AppSettings {
    private static final String KEY_ENABLED = "app_settings_enabled";
    private static AppSettings instance;

    /**
     * synchronized, so two threads calling at once still get the same single instance.
     */
    public static synchronized AppSettings getLazyInstance() {
        if (instance == null) {
            instance = new AppSettings();
        }
        return instance;
    }

    public boolean isEnabled() {
        // False until setEnabled(true) has been stored.
        return PrefStore.instance.getBoolean(KEY_ENABLED, false);
    }

    public void setEnabled(boolean enabled) {
        PrefStore.instance.putBoolean(KEY_ENABLED, enabled);
    }

    public void logInfo(String message) {
        Logger.logInfo(AppSettings.class.getSimpleName(), message);
    }
}
