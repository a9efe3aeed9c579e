/*
 * On click, reopens the tip through OutScreenFunctionTipActivity.openTip, passing the type and
 * sub-type that the hosting activity reports for its current tip.
 */
package app.cleaner.tips

import android.view.View
import com.dalvevan.cleaner.notification.OutScreenFunctionTipActivity

class TipClickListener(@JvmField val activity: OutScreenFunctionTipActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        OutScreenFunctionTipActivity.openTip(activity,
                OutScreenFunctionTipActivity.getType(activity),
                OutScreenFunctionTipActivity.getSubType(activity))
    }
}
