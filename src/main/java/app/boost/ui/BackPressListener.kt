/*
 * Reacts only to a progress value of 2 by moving the activity's task to the back and setting its
 * exit-pending flag; every other value is ignored.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.MainActivity
import app.progress.ProgressListener

class BackPressListener(private val activity: MainActivity) : ProgressListener {
    override fun onProgress(i: Int) {
        if (i == 2) {
            activity.moveTaskToBack(true)
            MainActivity.setExitPending(activity, true)
        }
    }
}
