/*
 * Holds one process-wide settings object that every caller shares. The two flags are public
 * fields, so callers set them directly and read them back through the getters.
 */
package app.ad.loader;

/**
 * Settings of the ad request: debug logging and whether raw server error codes reach the listener.
 */
public class AdConfig {
    private static final AdConfig INSTANCE = new AdConfig();

    public boolean debug;
    public boolean rawErrorCode;

    public static AdConfig getInstance() {
        return INSTANCE;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean allowsRawErrorCode() {
        return rawErrorCode;
    }
}
