/*
 * When the package list loads, stores it on the activity and clears its animating flag. If the
 * pending count is above zero, it zeroes that count and passes a SpeedCompleteRunnable to d_2.a.
 */
package app.boost.ui

import app.apps.AppItem
import app.format.PackageLoader
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import d.y.b.d.d_2

class ScanResultListener(val activity: IncreaseSpeedActivity) : PackageLoader.Listener {
    override fun onLoaded(list: List<AppItem>) {
        IncreaseSpeedActivity.setApps(activity, list)
        IncreaseSpeedActivity.setAnimating(activity, false)
        if (IncreaseSpeedActivity.getPendingCount(activity) > 0) {
            // Zeroing the count before scheduling means a later load only schedules again if the
            // count was raised in between.
            IncreaseSpeedActivity.setPendingCount(activity, 0)
            d_2.a(SpeedCompleteRunnable(this))
        }
    }
}
