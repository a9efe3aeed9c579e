/*
 * Tracks the app moving between foreground and background. Going to the foreground resets a stored
 * int to 0. Going to the background stores the current time under two decoded keys and resets the
 * tip scheduler to index 0. Every PrefStore write is preceded by its own ensureInit call.
 */
package app.boost.ui

import android.app.Activity
import com.dalvevan.cleaner.ui.activitys.MainActivity
import app.config.PrefStore
import app.cleaner.tips.TipScheduler
import app.format.Logger
import app.main.StringDecoder
import com.blankj.utilcode.util.Utils.OnAppStatusChangedListener

class MainLifecycleCallbacks(private val activity: MainActivity) : OnAppStatusChangedListener {

    override fun onForeground(activity: Activity?) {
        // this.activity is the MainActivity captured at construction, not the callback parameter
        // of the same name that shadows it.
        Logger.logInfo(MainActivity.getLogTag(this.activity), StringDecoder.decode(""))

        val prefs = PrefStore.instance
        prefs.ensureInit()
        prefs.putInt(StringDecoder.decode(""), 0)
    }

    override fun onBackground(activity: Activity?) {
        Logger.logInfo(MainActivity.getLogTag(this.activity), StringDecoder.decode(""))

        val prefs = PrefStore.instance
        prefs.ensureInit()
        prefs.putLong(StringDecoder.decode(""), System.currentTimeMillis())

        // Each key gets its own System.currentTimeMillis call, so the two stored times can differ
        // by a few milliseconds.
        val prefs2 = PrefStore.instance
        prefs2.ensureInit()
        prefs2.putLong(StringDecoder.decode(""), System.currentTimeMillis())

        // Tip rotation restarts from index 0 every time the app goes to the background.
        TipScheduler.getInstance().setIndex(0)
    }
}
