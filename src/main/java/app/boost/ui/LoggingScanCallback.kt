/*
 * Implements the f_2 callback by writing each event to the debug log under decoded tags and
 * messages. No method changes any state; each only formats its arguments into one log line.
 */
package app.boost.ui

import com.dalvevan.cleaner.ui.activitys.WiFiScanningActivity
import app.format.Logger
import app.main.StringDecoder
import d.D.b.b.a_2
import d.D.b.b.f_2
import d.D.b.b.g_2

class LoggingScanCallback(private val activity: WiFiScanningActivity) : f_2() {
    /**
     * A null str is appended as the text null by Kotlin string concatenation, so logging never
     * throws here.
     */
    override fun a(str: String?) {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + str)
    }

    override fun b() {
        Logger.logDebug(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    /**
     * The info argument is not logged; only the two ints are appended to the message.
     */
    override fun a(i1: Int, i2: Int, info: a_2?) {
        Logger.logDebug(
            StringDecoder.decode(""),
            StringDecoder.decode("") + i1 + "" + i2
        )
    }

    override fun a(i: Int) {
        // The raw step number is first turned into display text by the activity, and that text is
        // what gets logged.
        val resolveStep = WiFiScanningActivity.getStepText(activity, i)
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + resolveStep)
    }

    override fun a() {
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode(""))
    }

    override fun a(result: g_2?) {
        // Если result == null, безопасный вызов просто вернет null, и лог не упадет
        Logger.logDebug(StringDecoder.decode(""), StringDecoder.decode("") + result?.a())
    }
}
