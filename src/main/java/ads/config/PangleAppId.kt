/*
 * Reads the Pangle app id from string resources on first access.
 */
package ads.config

import app.main.MainApplication
import app.main.StringIds

object PangleAppId {

    val appId = MainApplication.getApplicationInstance().getString(StringIds.app_id_pangle)

}
