/*
 * Wraps the activity passed in. Both methods act on that activity directly, either through the
 * shared ScreenState lock flags or by finishing it.
 */
package app.lockscreen

import android.app.Activity
import app.screen.ScreenState

// Controller of a lock-screen shell activity (not an activity itself).
class LockScreenActivity(private val activity: Activity) {
    // Forgets the touch the shell was tracking.
    fun clearLockState() {
        ScreenState.lock.flagsFor(activity).setTouching(false)
    }

    // Leaves the lock screen: the shell closes.
    fun onUnlockClicked() {
        activity.finish()
    }
}
