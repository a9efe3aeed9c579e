/*
 * Reads the active network from ConnectivityManager and classifies it: connected or not, and for a
 * connected network Wi-Fi, Ethernet or a mobile generation chosen from the telephony subtype.
 * Every method queries the system service again, so each result reflects the moment of the call.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class ConnectivityUtils {
    // The kinds of connection; the names match BaseActivity.NetworkType
    public enum NetworkState {
        MOBILE_4G, MOBILE_WIFI, MOBILE_3G, MOBILE_2G, ETHERNET, NONE
    }

    /**
     * Null when the system service is missing or no network is active.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * Gives the same answer as isNetworkConnected: a connected network counts as available, with
     * no check that it reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static NetworkState getNetworkState(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        // A network that exists but is still connecting counts as NONE.
        if (info == null || !info.isConnected())
            return NetworkState.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI)
            return NetworkState.MOBILE_WIFI;
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET)
            return NetworkState.ETHERNET;
        // GPRS, EDGE, CDMA, 1xRTT and iDEN give 2G. LTE and NR both give MOBILE_4G, so 5G is
        // reported as 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NetworkState.MOBILE_2G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return NetworkState.MOBILE_4G;
            // Every other subtype lands here, including unknown ones and any network type other
            // than Wi-Fi or Ethernet.
            default:
                return NetworkState.MOBILE_3G;
        }
    }
}
