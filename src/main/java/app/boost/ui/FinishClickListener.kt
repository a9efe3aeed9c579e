/*
 * Click listener that closes the privacy-clean activity, whichever view was clicked.
 */
package app.boost.ui

import android.view.View
import com.dalvevan.cleaner.ui.activitys.PrivacyCleanActivity

class FinishClickListener(private val activity: PrivacyCleanActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
