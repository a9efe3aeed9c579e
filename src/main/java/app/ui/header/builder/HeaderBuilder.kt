/*
 * Makes a ToolkitHeader for a non-null activity and returns null otherwise.
 */
package app.ui.header.builder

import androidx.fragment.app.FragmentActivity
import app.ui.viewutil.header.view.ToolkitHeader

class HeaderBuilder {
    fun build(activity: FragmentActivity?): ToolkitHeader? = activity?.let { ToolkitHeader(it) }
}
