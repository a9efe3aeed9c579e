/*
 * Reaches the activity through the callback's two owner links and starts cleaning.
 */
package app.boost.ui

/** A second after the scan ends, the clean starts. */
class FinishTask(val callback: ScanCallback) : Runnable {
    override fun run() {
        callback.owner.owner.activity.startCleaning()
    }
}
