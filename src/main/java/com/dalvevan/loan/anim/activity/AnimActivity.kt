/*
 * An activity base class that sets a LockScreenActivity as the inherited callback during
 * construction. It reports touch state to ScreenState, and sends both startActivity overloads
 * through handleIntent before calling super. The persistable onSaveInstanceState and
 * onRestoreInstanceState do not call super, so they save and restore nothing.
 * onOptionsItemSelected handles no item.
 */
package com.dalvevan.loan.anim.activity

import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.view.MenuItem
import android.view.MotionEvent
import app.main.screen.lock.activity.BaseLockActivity
import app.lockscreen.LockScreenActivity
import app.screen.ScreenState
import tracking.activity.ActivityTracker
import tracking.page.PageTracker
import tracking.tip.TipTracker

open class AnimActivity : BaseLockActivity(), ActivityTracker, TipTracker, PageTracker {
    /**
     * Runs during construction, before any lifecycle method.
     */
    init {
        callback = LockScreenActivity(this)
    }

    // Clears the lock state for every explicit launch and unlocks when the target is another package.
    fun handleIntent(intent: Intent?) {
        // The copy into a local val lets Kotlin smart-cast it to LockScreenActivity after the
        // is-check.
        val currentCallback = currentCallback

        if (currentCallback !is LockScreenActivity) {
            return
        }

        val value = intent?.component?.className
        // An intent with no component class returns here, so nothing is cleared.
        if (value == null) {
            return
        }

        currentCallback.clearLockState()

        // The !! calls cannot fail here because the component was checked above. Starting one of
        // this app's own activities only clears the lock state. Starting another package's
        // activity also calls onUnlockClicked.
        if (packageName != intent!!.component!!.packageName) {
            currentCallback.onUnlockClicked()
        }
    }

    /**
     * ACTION_DOWN sets touching to true, and ACTION_UP or ACTION_CANCEL sets it to false. Moves
     * leave it as it is, and super always dispatches the event.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        when(event.action) {
            MotionEvent.ACTION_DOWN -> {
                ScreenState.lock.flagsFor(this).setTouching(true)
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                ScreenState.lock.flagsFor(this).setTouching(false)
            }
            else -> {}
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * Returns false without calling super, so no menu item, home included, is consumed here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return false
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {

    }

    override fun finish() {
        super.finish()
    }

    override fun finishActivity(requestCode: Int) {
        super.finishActivity(requestCode)
    }

    override fun finishAffinity() {
        super.finishAffinity()
    }

    /**
     * Both overloads call handleIntent first, so the lock state is updated before the launch.
     */
    override fun startActivity(intent: Intent, options: Bundle?) {
        handleIntent(intent)
        super.startActivity(intent, options)
    }

    override fun startActivity(intent: Intent) {
        handleIntent(intent)
        super.startActivity(intent)
    }
}
