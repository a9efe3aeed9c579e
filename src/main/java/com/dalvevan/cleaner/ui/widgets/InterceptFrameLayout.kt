/*
 * A frame layout that takes every touch for itself while its flag is on. onInterceptTouchEvent
 * keeps the events from its children, and onTouchEvent reports them as consumed.
 */
package com.dalvevan.cleaner.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** A FrameLayout that swallows every touch while [intercept] is on (the clean screen while it scans). */
class InterceptFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var intercept = false

    fun setIntercept(enabled: Boolean) {
        intercept = enabled
    }

    /**
     * An alias of setIntercept.
     */
    fun setInterceptEnabled(enabled: Boolean) = setIntercept(enabled)

    /**
     * With the flag off, both overrides defer to FrameLayout's normal handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean = intercept || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent?): Boolean = intercept || super.onTouchEvent(event)
}
