package ads.config

import app.main.MainApplication
import app.main.StringIds

object PosIds {

    @get:JvmName("resultPageNativeIdValue")
    val resultPageNativeId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_result_page_native)
    @get:JvmName("splashInterstitialIdValue")
    val splashInterstitialId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_splash_interstitial)
    val splashAppOpenId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_splash_app_open)
    @get:JvmName("resultPageInterstitialIdValue")
    val resultPageInterstitialId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_result_page_interstitial)
    @get:JvmName("backupNativeIdValue")
    val backupNativeId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_backup_native)

    // Callers reach these through instance, as getX() and under the other word order.
    val instance get() = this
    val nativePosId get() = backupNativeId
    val interstitialResultPageId get() = resultPageInterstitialId
    val nativeResultPageId get() = resultPageNativeId

    fun getResultPageNativeId(): String = resultPageNativeId
    fun getSplashInterstitialId(): String = splashInterstitialId
    fun getResultPageInterstitialId(): String = resultPageInterstitialId
    fun getBackupNativeId(): String = backupNativeId

}
