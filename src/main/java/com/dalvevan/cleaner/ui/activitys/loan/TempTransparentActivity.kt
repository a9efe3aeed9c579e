/*
 * Sets the transparent layout and window through ActivityHelper, then finishes itself at once in
 * onCreate with no transition. It also schedules TempFinishTask on the main thread five seconds
 * later.
 */
package com.dalvevan.cleaner.ui.activitys.loan

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.main.LayoutRes
import app.main.StringDecoder
import app.format.ActivityHelper
import app.loan.activity.TempFinishTask
import app.loan.activity.TransitionMarker

class TempTransparentActivity : Activity(), TransitionMarker {
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(LayoutRes.activity_trans)
        ActivityHelper.setupWindow(this)
        finish()
        overridePendingTransition(0, 0)
        // postDelayed runs the task on the main looper after 5000 ms, even though this activity
        // has already called finish.
        Handler(Looper.getMainLooper()).postDelayed(TempFinishTask(this), 5000L)
    }

    companion object {
        val EXTRA_TARGET: String = StringDecoder.decode("")
        val EXTRA_TITLE: String = StringDecoder.decode("")
    }
}
