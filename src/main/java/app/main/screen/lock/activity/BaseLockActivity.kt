/*
 * Plain Activity that runs ActivityHelper.setupWindow right after super.onCreate. It holds an
 * optional LockScreenActivity that subclasses set and read.
 */
package app.main.screen.lock.activity

import android.app.Activity
import android.os.Bundle
import app.format.ActivityHelper
import app.lockscreen.LockScreenActivity

// Base of the lock-screen shell: a window shown over the lock screen, with the controller that unlocks it.
open class BaseLockActivity : Activity() {
    var callback: LockScreenActivity? = null

    /**
     * currentCallback only reads callback, so it stays null until callback is assigned.
     */
    val currentCallback: LockScreenActivity?
        get() = callback

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityHelper.setupWindow(this)
    }
}
