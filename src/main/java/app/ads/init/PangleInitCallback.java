/*
 * Result callback for TTAdSdk.init, created once per AdSdkManager. Each outcome only writes a
 * warning-level log line, and the failure line includes the code and message.
 */
package app.ads.init;

import com.bytedance.sdk.openadsdk.TTAdSdk;

import app.ads.log.AdLog;

public class PangleInitCallback implements TTAdSdk.InitCallback {
    public final AdSdkManager manager;

    public PangleInitCallback(AdSdkManager adSdkManager) {
        this.manager = adSdkManager;
    }

    @Override
    public void fail(int code, String message) {
        AdLog.w("AdSDKManager", "pangle ad sdk init failed code:" + code + " message:" + message);
    }

    @Override
    public void success() {
        AdLog.w("AdSDKManager", "pangle ad sdk init succeeded");
    }


}
