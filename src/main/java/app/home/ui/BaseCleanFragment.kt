package app.home.ui

import app.main.StringDecoder
import app.ui.permission.ScanBaseFragment
import stats.event.EventReporter
import stats.event.EventTracker

abstract class BaseCleanFragment : ScanBaseFragment() {
    abstract fun scrollToTop()

    fun trackAction(key: Byte) {
        when (key) {
            1.toByte() -> { // junk clean
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            2.toByte() -> { // speed boost
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            3.toByte() -> { // battery
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            4.toByte() -> { // cpu cooler
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            5.toByte() -> { // virus scan screen
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            6.toByte() -> { // wifi security
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            7.toByte() -> { // clipboard
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            8.toByte() -> { // virus scan
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventReporter.getInstance().reportEvent(StringDecoder.decode(""))
            }
            else -> {}
        }
    }
}
