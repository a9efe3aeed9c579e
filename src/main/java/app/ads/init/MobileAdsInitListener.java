/*
 * Completion listener passed to MobileAds.initialize by AdSdkManager.init. When called, it
 * serializes the adapter status map to JSON with Gson and writes it at warning level under the
 * AdSDKManager tag.
 */
package app.ads.init;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.ads.log.AdLog;
import com.google.gson.Gson;

/**
 * Logs the adapter status once AdMob has been initialized.
 */
public class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final AdSdkManager manager;

    public MobileAdsInitListener(AdSdkManager adSdkManager) {
        this.manager = adSdkManager;
    }

    /**
     * See {@link OnInitializationCompleteListener#onInitializationComplete} .
     */
    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
        AdLog.w("AdSDKManager", "AdMob init :"+ new Gson().toJson(initializationStatus.getAdapterStatusMap()));
    }
}
