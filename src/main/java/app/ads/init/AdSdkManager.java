/*
 * Process-wide starter for the two ad SDKs. init first starts MobileAds with a listener that logs
 * adapter status. It then starts Pangle with a config built from the given app id and a callback
 * that logs the outcome. The manager also holds an AdConfig set from outside through setConfig.
 */
package app.ads.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.google.android.gms.ads.MobileAds;

import app.ads.setting.AdConfig;

public class AdSdkManager {

public     AdConfig config;

    /**
     * Holder-class idiom: INSTANCE is created when getInstance first touches this class, and JVM
     * class initialization makes that happen exactly once.
     */
    private static class SingletonHolder {
        public static final AdSdkManager INSTANCE = new AdSdkManager();

        public static AdSdkManager get() {
            return INSTANCE;
        }
    }

    public static AdSdkManager getInstance() {
        return SingletonHolder.get();
    }

    public void init(Context context, String gmPanglePosId) {
        MobileAds.initialize(context, new MobileAdsInitListener(this));
        initPangleSdk(context, gmPanglePosId);
    }

    /**
     * This is a field initializer, so it is set by the end of construction and is ready whenever
     * init runs, even though it is declared below init.
     */
    public final TTAdSdk.InitCallback initCallback = new PangleInitCallback(this);

    /**
     * 初始化穿山甲
     */
    public final void initPangleSdk(Context context, String appId) {
        TTAdSdk.init(context, buildPangleConfig(appId), initCallback);
    }

   public void setConfig(AdConfig config) {
        this.config = config;
    }

  public   AdConfig getConfig() {
       return config;
   }

    /**
     * 配置穿山甲config
     */
    public final TTAdConfig buildPangleConfig(String appId) {
        return new TTAdConfig.Builder()
                .appId(appId)
                .debug(false)
                .useTextureView(true) //默认使用TextureView播放视频
                .coppa(0)//COPPA：0-非儿童 1-儿童
                .build();
    }
}
