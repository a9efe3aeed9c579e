/*
 * Two stateless checks over CleanTimeStore. Each asks whether the stored time of the last virus
 * scan or the last boost has expired, by the store's own isExpired rule.
 */
package app.sdk.device.scan

import app.config.CleanTimeStore

/**
 * Which scan the first run starts with: a virus scan unless one ran in the last ten minutes,
 * else a speed-up unless one ran in that time.
 */
class ScanState {
    companion object {
        fun needsVirusScan(): Boolean {
            val store = CleanTimeStore.getInstance()
            return store.isExpired(store.scanTime)
        }

        fun needsSpeedUp(): Boolean {
            val store = CleanTimeStore.getInstance()
            return store.isExpired(store.boostTime)
        }
    }
}
