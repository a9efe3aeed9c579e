/*
 * On click, dismisses the activity's dialog if it has one, then opens the one-clean page whether
 * or not a dialog existed.
 */
package app.boost.ui

import android.view.View
import com.dalvevan.cleaner.ui.activitys.IncreaseSpeedActivity

class DismissDialogClickListener(private val activity: IncreaseSpeedActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        IncreaseSpeedActivity.getDialog(activity)?.dismiss()
        IncreaseSpeedActivity.invokeOpenOneCleanPage(activity)
    }
}
