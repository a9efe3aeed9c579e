package app.boost.ui

import android.app.Activity
import com.dalvevan.cleaner.ui.activitys.MainActivity
import app.config.PrefStore
import app.cleaner.tips.TipScheduler
import app.format.Logger
import app.main.StringDecoder
import d.f.a.a.P.c_2

class MainLifecycleCallbacks(private val activity: MainActivity) : c_2 {

    override fun a(activity: Activity?) {
        Logger.logInfo(MainActivity.getLogTag(this.activity), StringDecoder.decode(""))

        val prefs = PrefStore.instance
        prefs.ensureInit()
        prefs.putInt(StringDecoder.decode(""), 0)
    }

    override fun b(activity: Activity?) {
        Logger.logInfo(MainActivity.getLogTag(this.activity), StringDecoder.decode(""))

        val prefs = PrefStore.instance
        prefs.ensureInit()
        prefs.putLong(StringDecoder.decode(""), System.currentTimeMillis())

        val prefs2 = PrefStore.instance
        prefs2.ensureInit()
        prefs2.putLong(StringDecoder.decode(""), System.currentTimeMillis())

        TipScheduler.Companion.getTipMode().setIndex(0)
    }
}
