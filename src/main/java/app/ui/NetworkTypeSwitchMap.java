/*
 * Maps each BaseActivity.NetworkType ordinal to a case number from 1 to 6, as a switch over that
 * enum needs. The array is sized to the enum's constant count, and any entry not assigned stays 0.
 */
package app.ui;

public class NetworkTypeSwitchMap {

    public static final int[] NETWORK_TYPE_CASES = new int[BaseActivity.NetworkType.values().length];

    static {
        // Each assignment has its own try, so a constant that no longer exists throws
        // NoSuchFieldError only for its own entry and the rest are still filled.
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.MOBILE_4G.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.MOBILE_WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.MOBILE_3G.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.MOBILE_2G.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.ETHERNET.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            NETWORK_TYPE_CASES[BaseActivity.NetworkType.NONE.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
