/*
 * A TextView that paints a translucent bar growing left to right under its text while an endless
 * 1.2 s animator runs. startProgress starts the animator, and stopProgress cancels it and clears
 * the bar. Detaching from the window calls stopProgress, so the animator does not keep running
 * after the view is gone.
 */
package com.dalvevan.cleaner.ui.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.TextView
import androidx.core.graphics.ColorUtils

/** A button whose label sits over a sweeping bar, a lighter shade of its colour, while a scan or clean runs. */
class ProgressButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; alpha = 70 }
    private var animator: ValueAnimator? = null
    private var progress = 0f

    fun setButtonColor(color: Int) {
        // Mixes the given colour 35% toward white, alpha included, which replaces the initial
        // white at alpha 70.
        barPaint.color = ColorUtils.blendARGB(color, Color.WHITE, 0.35f)
        invalidate()
    }

    fun startProgress() {
        // Cancels any running animator first, so only one animator drives progress.
        animator?.cancel()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1200
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { progress = it.animatedValue as Float; invalidate() }
            start()
        }
    }

    fun stopProgress() {
        animator?.cancel()
        animator = null
        // Resetting progress to 0 makes the next start begin from an empty bar.
        progress = 0f
        invalidate()
    }

    override fun onDetachedFromWindow() {
        stopProgress()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        // The bar is drawn only while an animator exists, and before super.onDraw so the text lies
        // on top. At progress 0.5 it covers the left half of the view.
        if (animator != null) {
            canvas.drawRect(0f, 0f, width * progress, height.toFloat(), barPaint)
        }
        super.onDraw(canvas)
    }
}
