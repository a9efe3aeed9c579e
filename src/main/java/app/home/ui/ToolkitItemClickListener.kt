/*
 * Routes a toolkit item click, keyed by its string label, to the matching feature on
 * ToolkitFragment. Each branch launches its feature with the same value 15 and calls openUrl to
 * log an event for it. After the when block, trackItemClick logs the click again whichever branch
 * ran, even when none did.
 */
package app.home.ui

import android.os.Bundle
import app.clean.adapter.ToolkitAdapter
import app.main.StringDecoder
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity
import com.dalvevan.cleaner.ui.activitys.VirusScanActivity

class ToolkitItemClickListener(private val fragment: ToolkitFragment) :
    ToolkitAdapter.OnItemClickListener {

    override fun onItemClick(item: String?) {
        // Seven labels are checked, one more than buildItems adds. The first match runs, and an
        // unmatched label launches nothing.
        when (item) {
            StringDecoder.decode("") -> {
                fragment.openBatterySaver(15)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                fragment.openCpuCooler(15)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                fragment.openWifiScan(15)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                fragment.openPhoneBooster(15)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                // This branch goes through the storage permission request rather than opening a
                // screen directly, and passes false as its second argument.
                fragment.requestStoragePermission(15, false)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                VirusScanActivity.start(fragment.contextOf(), 15, false)
                fragment.openUrl(StringDecoder.decode(""))
            }
            StringDecoder.decode("") -> {
                val bundle = Bundle()
                bundle.putInt(StringDecoder.decode(""), 15)
                // Here the 15 travels as an int extra in the bundle rather than as a call
                // argument.
                fragment.openActivityWithExtras(PrivacyCleanActivity::class.java, bundle)
                fragment.openUrl(StringDecoder.decode(""))
            }
        }
        fragment.trackItemClick(item)
    }
}
