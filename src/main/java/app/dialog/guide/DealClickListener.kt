/*
 * Handles the confirm button: logs actionSecondary, launches the screen for the dialog's
 * guideType, then reports 1 and dismisses if a callback exists.
 */
package app.dialog.guide

import android.view.View

/**
 * 处理立即优化按钮的点击事件
 */
class DealClickListener(
    private val dialog: BackGuideDialog
) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.reportAction(dialog.actionSecondary)
        dialog.handleAction(dialog.guideType)
        dialog.callback?.let {
            it.onProgress(1)
            dialog.dismiss()
        }
    }
}
