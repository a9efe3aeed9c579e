/*
 * A Runnable that, when run, hands the captured activity to MainActivity's first-launch refresh.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.MainActivity

class MainRefreshRunnable(private val activity: MainActivity) : Runnable {

    override fun run() {
        MainActivity.refreshFirstLaunch(activity)
    }
}
