/*
 * Sets the divider line under the fragment's header to match whether the header is visible. It
 * does this at once if the header view has finished layout; otherwise it waits by adding a layout
 * listener built from this runnable.
 */
package app.home.ui

import android.view.View
import androidx.core.view.ViewCompat
import app.main.IdRes

class ViewReadyRunnable(val fragment: ToolkitFragment) : Runnable {
    override fun run() {
        // Returns without doing anything, and without waiting, when there is no header or no
        // header view yet.
        val header = ToolkitFragment.headerOf(fragment) ?: return
        val layoutView = header.headerView ?: return
        // Update the line right away once laid out, otherwise wait for the next layout pass
        if (ViewCompat.isLaidOut(layoutView) && !layoutView.isLayoutRequested) {
            // A visible header hides the line and a hidden header shows it; the non-null assertion
            // throws if the cached lookup cannot find v_line.
            if (fragment.isHeaderVisible()) {
                fragment.findCachedViewById(IdRes.v_line)!!.visibility = View.INVISIBLE
            } else {
                fragment.findCachedViewById(IdRes.v_line)!!.visibility = View.VISIBLE
            }
        } else {
            layoutView.addOnLayoutChangeListener(ToolkitLayoutListener(this))
        }
    }
}
