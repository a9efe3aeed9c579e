/*
 * Draws an animated check mark. One animator moves progress from 0 to 1 over 800 ms, and on each
 * frame onDraw turns that progress into a partly drawn circle followed by a two-segment hook. The
 * first half of progress sweeps the circle. The second half draws the short stroke and then the
 * long one.
 */
package com.dalvevan.cleaner.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The result page's check mark: a circle, then the hook inside it, drawn in by [startDraw]. */
class DrawHookView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        // The stroke width is 6 dp converted to pixels. onDraw also uses it as the inset, which
        // keeps the stroke, centred on the path, inside the view's bounds.
        strokeWidth = 6 * resources.displayMetrics.density
    }
    private var progress = 0f

    fun startDraw() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 800
            // Each frame stores the animated value and invalidates the view, so onDraw repaints
            // with the new progress.
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = paint.strokeWidth
        val w = width - 2 * inset
        val h = height - 2 * inset
        // First half: the circle; second half: the hook, short stroke then long stroke.
        canvas.drawArc(inset, inset, inset + w, inset + h, -90f, 360f * minOf(progress * 2, 1f), false, paint)
        // Example: at progress 0.75 the circle is complete and hook is 0.5. That makes the first
        // stroke full (min of 1 and 1) and the second stroke 0, so only the short stroke shows.
        val hook = (progress * 2 - 1).coerceIn(0f, 1f)
        if (hook > 0f) {
            // The hook points are fractions of the inset box: a start left of centre, a corner
            // lower in the middle, and an end upper right.
            val x0 = inset + w * 0.27f; val y0 = inset + h * 0.52f
            val x1 = inset + w * 0.44f; val y1 = inset + h * 0.68f
            val x2 = inset + w * 0.74f; val y2 = inset + h * 0.36f
            val first = minOf(hook * 2, 1f)
            canvas.drawLine(x0, y0, x0 + (x1 - x0) * first, y0 + (y1 - y0) * first, paint)
            val second = (hook * 2 - 1).coerceIn(0f, 1f)
            if (second > 0f) canvas.drawLine(x1, y1, x1 + (x2 - x1) * second, y1 + (y2 - y1) * second, paint)
        }
    }
}
