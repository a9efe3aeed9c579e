/*
 * Handles the exit button: reports 2 to the dialog's callback and dismisses, and does nothing
 * without a callback.
 */
package app.dialog.guide

import android.view.View

/**
 * 处理退出按钮的点击事件
 */
class ExitClickListener(private val dialog: BackGuideDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.callback?.let {
            it.onProgress(2)
            dialog.dismiss()
        }
    }
}
