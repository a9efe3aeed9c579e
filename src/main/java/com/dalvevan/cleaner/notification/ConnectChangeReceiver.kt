/*
 * Handles a connectivity broadcast. When the network info extra reports a connected Wi-Fi network,
 * it looks for the network name in up to three places: the broadcast's extraInfo, the
 * application's WifiManager connection info, and then getWifiSsid. Each fallback runs only when
 * the previous result is null, empty or contains one decoded marker string. If the last result
 * still fails that test, it logs and returns; otherwise it passes the name to
 * TipScheduler.maybeNotify.
 */
package com.dalvevan.cleaner.notification

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Build
import android.text.TextUtils
import app.cleaner.tips.TipScheduler
import app.format.Logger
import app.main.MainApplication
import app.main.StringDecoder

@SuppressLint("MissingPermission")
class ConnectChangeReceiver : BroadcastReceiver() {

    /**
     * Returns the current network's name, or an empty string when context is null or no source
     * yields a name.
     */
    fun getWifiSsid(context: Context?): String {
        if (context == null) return ""
        var ssid: String = ""
        // On API 27 exactly, the name comes from the active network's extraInfo; every other level
        // reads it from WifiManager.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
            val cmw =
                context.getSystemService(StringDecoder.decode(""))
                        as ConnectivityManager
            if (cmw != null) {
                val activeNetworkInfo = cmw.activeNetworkInfo
                if (activeNetworkInfo != null) {
                    ssid = activeNetworkInfo.extraInfo
                }
            }
        } else {
            val wm =
                context.getSystemService(StringDecoder.decode(""))
                        as WifiManager
            if (wm != null) {
                val info = wm.connectionInfo
                // Without a BSSID nothing is read, and ssid stays empty.
                if (info != null && info.bssid != null) {
                    // From API 28 on, the name is taken from the first configured network whose
                    // networkId matches the current connection.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        val networkId = info.networkId
                        val configurations = wm.configuredNetworks
                        for (configuration in configurations) {
                            if (configuration.networkId == networkId) {
                                ssid = configuration.SSID
                                break
                            }
                        }
                    } else {
                        ssid = info.ssid
                    }
                }
            }
        }
        // Drops the first and last character: a 6-character quoted "Home" becomes Home, while
        // values of two characters or fewer are returned unchanged.
        if (!TextUtils.isEmpty(ssid) && ssid.length > 2) {
            ssid = ssid.substring(1, ssid.length - 1)
        }
        return ssid
    }

    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action.equals(
                StringDecoder.decode("")
            )
        ) {
            // If this extra is missing, networkInfo is null and the checks below skip all work.
            val networkInfo =
                intent?.getParcelableExtra<NetworkInfo>(
                    StringDecoder
                        .decode("")
                )
            Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + networkInfo)
            // Only a connected Wi-Fi network goes further; mobile data and disconnect events end
            // here.
            if (networkInfo != null
                && networkInfo?.state == NetworkInfo.State.CONNECTED
                && networkInfo?.type == ConnectivityManager.TYPE_WIFI
            ) {
                //获取连接的wifi名称
                var ssid = networkInfo.extraInfo
                if (ssid == null || ssid.isEmpty() || ssid.contains(
                        StringDecoder.decode("")
                    )
                ) {
                    // This fallback uses the application's context rather than the context passed
                    // to onReceive.
                    val application: Application =
                        MainApplication.getApplicationInstance()
                    val wifiManager =
                        application.applicationContext.getSystemService(
                            StringDecoder
                                .decode("")
                        ) as WifiManager
                    val wifiInfo = wifiManager.connectionInfo
                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + wifiInfo)
                    // The name is taken as reported, without the quote stripping that getWifiSsid
                    // applies.
                    ssid = wifiInfo.ssid
                }
                if (ssid == null || ssid.isEmpty() || ssid.contains(
                        StringDecoder.decode("")
                    )
                ) {
                    ssid = getWifiSsid(context)
                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + ssid)
                }
                Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + ssid)
                // Once all three sources have failed the same test, the receiver logs and gives up
                // without scheduling a tip.
                if (ssid == null || ssid.isEmpty() || ssid.contains(
                        StringDecoder.decode("")
                    )
                ) {
                    Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""))
                    return
                }
                val tipScheduler: TipScheduler = TipScheduler.getInstance()
                tipScheduler.maybeNotify(
                    context!!, StringDecoder.decode(""), StringDecoder.decode(""),
                    ssid
                )
            }
        }
    }
}
