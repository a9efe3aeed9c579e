/*
 * Receives broadcasts whose data URI carries a package name and, unless it is the service's own
 * package, re-sends that name as an extra on a new broadcast through the injected service.
 */
package install.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.main.StringDecoder
import com.dalvevan.cleaner.common.install.InstallService

class InstallReceiver(private val installService: InstallService) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val uri = intent.data.toString()
        // A null data URI becomes the text null and also returns here.
        if (uri.length <= 8) {
            return
        }
        // Strip the "package:" scheme prefix of the data URI
        val packageName = uri.substring(8)
        if (packageName == installService.packageName) return
        try {
            val broadcastIntent = Intent()
            broadcastIntent.action = StringDecoder.decode("")
            broadcastIntent.putExtra(StringDecoder.decode(""),packageName)

            installService.sendBroadcast(broadcastIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
