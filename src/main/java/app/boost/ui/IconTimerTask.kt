/*
 * Timer task that moves each tick onto the UI thread. There, IconAnimRunnable reads and advances
 * the shared progress counter over the icon list.
 */
package app.boost.ui

import app.apps.AppItem
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity
import java.util.TimerTask
import kotlin.jvm.internal.Ref

class IconTimerTask(val activity: IncreaseSpeedActivity, val progress: Ref.IntRef, val icons: List<AppItem>) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(IconAnimRunnable(this))
    }
}
