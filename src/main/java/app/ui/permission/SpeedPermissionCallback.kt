/*
 * Handles the storage permission result for ScanBaseFragment. When everything is granted, it marks
 * junk clean as opened, tags the host's appContext and opens the speed screen with extras.
 * Otherwise it asks the host to show its permission dialog with the storage string.
 */
package app.ui.permission

import android.os.Bundle
import app.main.StringDecoder
import app.main.StringIds
import app.constants.Settings2
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import permission.request.PermissionListener

internal class SpeedPermissionCallback(private val host: ScanBaseFragment, private val virusScan: Boolean, private val fromType: Int) : PermissionListener {
    override fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        if (allGranted) {
            Settings2.junkCleanOpened = true
            val appContext = host.appContext
            appContext.pendingTags.add(StringDecoder.decode(""))
            val intent = Bundle()
            intent.putString(StringDecoder.decode(""), StringDecoder.decode(""))
            // The extra string is added only for a virus scan request, and fromType is always
            // added afterwards.
            if (virusScan) {
                intent.putString(StringDecoder.decode(""), StringDecoder.decode(""))
            }
            intent.putInt(StringDecoder.decode(""), fromType)
            ScanBaseFragment.openFrom(host, IncreaseSpeedActivity::class.java, intent)
        } else {
            host.showPermissionDialog(host.getString(StringIds.storage))
        }
    }
}
