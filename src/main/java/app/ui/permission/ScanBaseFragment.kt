/*
 * Base fragment with launchers for the cooler, phone booster, battery saver, junk/virus scan and
 * Wi-Fi scan screens. Each launcher builds a Bundle of extras that includes the caller's fromType
 * and hands it to openActivityWithExtras. The cooler, booster and battery paths add a tag to
 * appContext.pendingTags, and booster and battery first set their Settings2 opened flags. The
 * storage and Wi-Fi paths go through PermissionUtil with callback classes, which later open
 * screens through the static openFrom. viewCache is cleared whenever the view is destroyed.
 */
package app.ui.permission

import android.os.Bundle
import app.config.PrefStore
import app.constants.Settings2
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import permission.request.PermissionUtil

abstract class ScanBaseFragment : PermissionDialogBase() {
    /**
     * Nullable cache that is never created here, so clearing it does nothing until a subclass
     * assigns it.
     */
    var viewCache: HashMap<Any, Any>? = null

    /**
     * fromType defaults to 1 and is passed to the opened screen as an int extra.
     */
    fun openCpuCooler(fromType: Int = 1) {
        appContext.pendingTags.add(StringDecoder.decode(""))
        val intent = Bundle()
        intent.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putInt(StringDecoder.decode(""), fromType)
        openActivityWithExtras(IncreaseSpeedActivity::class.java, intent)
    }

    fun openPhoneBooster(fromType: Int = 1) {
        Settings2.phoneBoosterOpened = true
        appContext.pendingTags.add(StringDecoder.decode(""))
        val intent = Bundle()
        intent.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putInt(StringDecoder.decode(""), fromType)
        openActivityWithExtras(IncreaseSpeedActivity::class.java, intent)
    }

    fun openWifiScan(fromType: Int = 1) {
        val str = StringDecoder.decode("")
        // The store is initialized before each read, and 0 is returned when the key was never
        // written.
        PrefStore.instance.initialize()
        val savedValue = PrefStore.instance.getInt(str, 0)
        val intent = Bundle()
        intent.putInt(StringDecoder.decode(""), fromType)
        // Once the permission has been requested before, open the scan directly
        if (savedValue > 0) {
            openActivityWithExtras(WiFiScanningActivity::class.java, intent)
        } else {
            // The same key and extras go to the callback, which stores 1 under the key and opens
            // the scan whatever the result.
            PermissionUtil.from(this).permission(StringDecoder.decode("")).callback(WiFiScanPermissionCallback(this, str, intent))
        }
    }

    /**
     * virusScan and fromType are passed on to SpeedPermissionCallback, which acts on the grant or
     * the denial.
     */
    fun requestStoragePermission(fromType: Int = 1, virusScan: Boolean) {
        PermissionUtil.from(this).permission(StringDecoder.decode(""))
                .callback(SpeedPermissionCallback(this, virusScan, fromType))
    }

    fun openBatterySaver(fromType: Int = 1) {
        Settings2.batterySaverOpened = true
        appContext.pendingTags.add(StringDecoder.decode(""))
        val intent = Bundle()
        intent.putString(StringDecoder.decode(""), StringDecoder.decode(""))
        intent.putInt(StringDecoder.decode(""), fromType)
        openActivityWithExtras(IncreaseSpeedActivity::class.java, intent)
    }

    open fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * The cache is cleared after super, so it does not keep references to views after they are
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    companion object {
        /**
         * Lets the permission callbacks in this package open an activity on the host fragment.
         */
        @JvmStatic fun openFrom(host: ScanBaseFragment, activityClass: Class<*>, bData: Bundle?) {
            host.openActivityWithExtras(activityClass, bData)
        }
    }
}
