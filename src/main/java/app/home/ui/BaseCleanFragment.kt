/*
 * Base fragment for the home screens: it adds a scroll-to-top hook and maps a one-byte action key
 * to analytics events. Each key from 1 to 8 logs two events through EventTracker, with null
 * parameters. Any other key logs nothing. Subclasses call trackAction from their click handlers
 * just before they open the matching feature.
 */
package app.home.ui

import app.main.StringDecoder
import app.ui.permission.ScanBaseFragment
import app.analytics.event.tracker.EventTracker

abstract class BaseCleanFragment : ScanBaseFragment() {
    /**
     * Each subclass resets its own scroll container: HomeFragment resets a NestedScrollView and
     * MainFragment resets a RecyclerView.
     */
    abstract fun scrollToTop()

    /**
     * Callers pass Int literals such as trackAction(2); these fit in a Byte, so they become the
     * matching key.
     */
    fun trackAction(key: Byte) {
        when (key) {
            1.toByte() -> { // junk clean
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            2.toByte() -> { // speed boost
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            3.toByte() -> { // battery
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            4.toByte() -> { // cpu cooler
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            5.toByte() -> { // virus scan screen
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            6.toByte() -> { // wifi security
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            7.toByte() -> { // clipboard
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            8.toByte() -> { // virus scan
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
                EventTracker.getInstance().logEvent(StringDecoder.decode(""), null)
            }
            else -> {}
        }
    }
}
