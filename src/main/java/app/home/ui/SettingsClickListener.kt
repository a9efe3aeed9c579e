/*
 * Opens SettingsActivity from the MeFragment's context on every click, with no extras and no
 * fast-click filter.
 */
package app.home.ui

import android.content.Intent
import android.view.View
import com.dalvevan.cleaner.ui.activitys.SettingsActivity

internal class SettingsClickListener(private val fragment: MeFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.contextOf().startActivity(Intent(fragment.contextOf(), SettingsActivity::class.java))
    }
}
