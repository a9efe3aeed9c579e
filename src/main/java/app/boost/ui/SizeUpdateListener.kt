/*
 * Rewrites the clean screen's size label on every animator frame from the animator's current
 * value.
 */
package app.boost.ui

import android.animation.ValueAnimator
import android.widget.TextView
import app.format.SizeFormatter
import app.main.IdRes
import com.dalvevan.cleaner.ui.activitys.OneCleanActivity

/** Counts the found size (in KB) down to nothing while the clean runs. */
class SizeUpdateListener(val activity: OneCleanActivity) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // The animator must run with float values, or this cast throws.
        val kilobytes = animation.animatedValue as Float
        // Kilobytes times 1024 gives the bytes passed to the formatter; for example, 2.5 becomes
        // 2560.
        activity.findViewById<TextView>(IdRes.tvClean).text = SizeFormatter.formatSize(kilobytes * 1024, true)
    }
}
