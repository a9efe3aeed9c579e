/*
 * Closes the hosting tip activity on click and passes zero animation resources, so it vanishes
 * without a transition.
 */
package app.cleaner.tips

import android.view.View
import com.dalvevan.cleaner.notification.OutScreenFunctionTipActivity

class FinishClickListener(@JvmField val activity: OutScreenFunctionTipActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.finish()
        activity.overridePendingTransition(0, 0)
    }
}
