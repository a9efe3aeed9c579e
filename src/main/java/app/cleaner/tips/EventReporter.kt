/*
 * Turns an event type, and in most methods an event name, into an analytics event id and logs it
 * through EventTracker. Each method keeps its own when-table over decoded strings. A type matching
 * no branch maps to an empty id, which makes the method return without logging. The four
 * two-argument methods are laid out alike, branch for branch, but share no code.
 */
package app.cleaner.tips

import app.analytics.event.tracker.EventTracker
import android.text.TextUtils
import app.main.StringDecoder

object EventReporter {

    /**
     * Maps a type alone to an id from four branches. The first branch whose decoded string equals
     * eventType wins, and the branch strings are decoded again on each call, up to the match.
     */
    fun reportSingle(eventType: String) {
        val eventId = when (eventType) {
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        // TextUtils.isEmpty is true for the "" fallback, so an unknown type is dropped quietly
        // rather than logged under an empty id.
        if (TextUtils.isEmpty(eventId)) return

        EventTracker.getInstance().logEvent(eventId, null)
    }

    /**
     * Picks an id from seven type branches. The first and third split on whether eventName equals
     * one decoded name, the fifth chooses between two named ids and a fallback, and the rest
     * ignore eventName.
     */
    fun reportPrimary(eventType: String, eventName: String) {
        val eventId = when (eventType) {
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            // Any eventName other than the two listed gets this inner else id, so this type never
            // reaches the outer else.
            StringDecoder.decode("") -> when (eventName) {
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        // An unrecognised eventType arrives here with "" and returns, so EventTracker is not
        // called.
        if (TextUtils.isEmpty(eventId)) return

        EventTracker.getInstance().logEvent(eventId, null)
    }

    /**
     * Same seven-branch layout as reportPrimary. The first matching type branch wins, and
     * eventName refines the id only where that branch tests it.
     */
    fun reportTipScreenShown(eventType: String, eventName: String) {
        val eventId = when (eventType) {
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> when (eventName) {
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        if (TextUtils.isEmpty(eventId)) return

        EventTracker.getInstance().logEvent(eventId, null)
    }

    /**
     * Mirrors reportPrimary's layout as well. A change to which names split a type has to be made
     * in each table separately, because the tables share no code.
     */
    fun reportTertiary(eventType: String, eventName: String) {
        val eventId = when (eventType) {
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> when (eventName) {
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        if (TextUtils.isEmpty(eventId)) return

        EventTracker.getInstance().logEvent(eventId, null)
    }

    /**
     * Fourth copy of the same layout: like the others, it logs at most one event per call and
     * nothing for an unmatched type.
     */
    fun reportTipNotificationShown(eventType: String, eventName: String) {
        val eventId = when (eventType) {
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> if (eventName == StringDecoder.decode("")) StringDecoder.decode("") else StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> when (eventName) {
                StringDecoder.decode("") -> StringDecoder.decode("")
                StringDecoder.decode("") -> StringDecoder.decode("")
                else -> StringDecoder.decode("")
            }
            StringDecoder.decode("") -> StringDecoder.decode("")
            StringDecoder.decode("") -> StringDecoder.decode("")
            else -> ""
        }
        if (TextUtils.isEmpty(eventId)) return

        EventTracker.getInstance().logEvent(eventId, null)
    }
}
