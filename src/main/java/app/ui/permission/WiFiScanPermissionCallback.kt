/*
 * Ignores whether the permission was granted or denied. It stores 1 under the given preference
 * key, so later scans skip the request, then opens the scan screen with the extras it was given.
 */
package app.ui.permission

import android.os.Bundle
import app.config.PrefStore
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import permission.request.PermissionListener

internal class WiFiScanPermissionCallback(private val host: ScanBaseFragment, private val pref: String, private val bData: Bundle) : PermissionListener {
    override fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        PrefStore.instance.initialize()
        PrefStore.instance.putInt(pref, 1)
        ScanBaseFragment.openFrom(host, WiFiScanningActivity::class.java, bData)
    }
}
