/*
 * Runs once after a layout pass and shows the divider line only when isHeaderVisible reports that
 * the rows do not all fit.
 */
package app.home.ui

import android.view.View
import app.main.IdRes

class ToolkitLayoutListener(private val runnable: ViewReadyRunnable) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed first so later layouts of the same view cannot toggle the divider again.
        v.removeOnLayoutChangeListener(this)
        if (runnable.fragment.isHeaderVisible()) {
            // INVISIBLE keeps the divider's space, so its height still counts in isHeaderVisible.
            runnable.fragment.requireView().findViewById<View>(IdRes.v_line).visibility = View.INVISIBLE
        } else {
            runnable.fragment.requireView().findViewById<View>(IdRes.v_line).visibility = View.VISIBLE
        }
    }
}
