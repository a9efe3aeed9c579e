/*
 * Int and long storage by string key; each getter takes a default value for the implementation to
 * fall back on.
 */
package app.ads.setting;

/**
 * The ad layer's settings store (MainApplication hands AdSdkManager a PrefsAdapter).
 */
public interface AdConfig {
    void putInt(String key, int value);

    int getInt(String key, int defaultValue);

    long getLong(String key, long defaultValue);

    void putLong(String key, long value);
}
