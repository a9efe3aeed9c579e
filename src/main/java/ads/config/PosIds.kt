/*
 * Looks up five ad placement ids from the application's string resources once, when the object is
 * first accessed, so the application instance must already be available by then.
 */
package ads.config

import app.main.MainApplication
import app.main.StringIds

object PosIds {

    val resultPageNativeId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_result_page_native)
    val splashInterstitialId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_splash_interstitial)
    val splashAppOpenId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_splash_app_open)
    val resultPageInterstitialId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_result_page_interstitial)
    val backupNativeId = MainApplication.getApplicationInstance().getString(StringIds.pos_id_backup_native)

}
