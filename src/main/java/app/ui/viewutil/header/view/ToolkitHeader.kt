/*
 * Inflates cleaner_toolkit_header into this view and looks up two child views once, in init.
 */
package app.ui.viewutil.header.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.cleaner.home.R

/** The Toolkit page's header: its icon and title. */
class ToolkitHeader(context: Context) : ConstraintLayout(context) {
    /**
     * Both are nullable because findViewById gives null when the inflated layout lacks the id;
     * neither changes after init.
     */
    val iconView: ImageView?
    val headerView: View?

    init {
        LayoutInflater.from(context).inflate(R.layout.cleaner_toolkit_header, this)
        iconView = findViewById(R.id.iv_toolkit_icon)
        // headerView is typed as a plain View, so it must be cast before text can be set on it.
        headerView = findViewById(R.id.tv_toolkit_title)
    }
}
