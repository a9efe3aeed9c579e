/*
 * Runs on the UI thread once per ScanProgressTask tick. Each tick shows the next result text and
 * advances the shared counter. Once the counter reaches the limit, the tick instead cancels the
 * scan timer and shows the result.
 */
package app.boost.ui

import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.boost.main.R
import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity

class ScanInfoUpdater(private val task: ScanProgressTask) : Runnable {
    override fun run() {
        if (task.counter.element >= task.limit) {
            val timer = WiFiScanningActivity.getScanTimer(task.activity)
            timer?.cancel()
            WiFiScanningActivity.showResultFrom(task.activity)
        } else {
            // The text is set only if the view is found, but the counter still advances either
            // way, so a missing view skips that entry.
            if ((task.activity.findCachedViewById(R.id.tv_scan_info) as AppCompatTextView?) != null) {
                val view: TextView = task.activity.findCachedViewById(R.id.tv_scan_info) as AppCompatTextView
                view.text = task.results[task.counter.element]
            }
            // For example, with limit 3, ticks one to three show results 0, 1 and 2, and the
            // fourth tick ends the scan.
            task.counter.element++
        }
    }
}
