/*
 * A timer task that holds the shared counter, limit and result texts. Each run posts a
 * ScanInfoUpdater to the activity's UI thread, so views are only touched there.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class ScanProgressTask(
    val activity: WiFiScanningActivity,
    val counter: Ref.IntRef,
    val limit: Int,
    val results: List<String>
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(ScanInfoUpdater(this))
    }
}
