/*
 * Click listener that closes the Wi-Fi scanning activity, whichever view was clicked.
 */
package app.boost.ui

import android.view.View
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity

class WiFiFinishClickListener(private val activity: WiFiScanningActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
