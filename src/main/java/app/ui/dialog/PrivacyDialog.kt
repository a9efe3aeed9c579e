/*
 * Builds a full-screen consent dialog that the user cannot cancel, with agreement and policy
 * links, back and next buttons, and an agree checkbox. All four text views send their clicks to
 * the one listener passed in, and that listener must tell them apart by view. The checkbox starts
 * checked and controls the back button's visibility through CheckedVisibilityListener. isAgreed
 * reads the checkbox state live each time.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.TextView
import app.format.ActivityHelper
import app.main.IdRes
import app.main.LayoutRes
import app.main.StyleRes

class PrivacyDialog(context: Context, val clickListener: ClickListenerBase) : Dialog(context, StyleRes.privacy_dialog) {
    val agreementView: TextView
    val policyView: TextView
    val backView: TextView
    val nextView: TextView
    val layoutParams: WindowManager.LayoutParams
    val agreeCheckBox: CheckBox

    val isAgreed: Boolean
        get() = agreeCheckBox.isChecked

    /**
     * Static accessor used by CheckedVisibilityListener, which holds only the dialog.
     */
    companion object {
        @JvmStatic
        fun getBackView(dialog: PrivacyDialog): TextView {
            return dialog.backView
        }
    }

    init {
        val window = window
        // Window flags are applied before setContentView; the window attributes are then set to
        // fill the screen in both directions.
        ActivityHelper.applyWindowFlags(window!!)
        setContentView(LayoutRes.dialog_power)
        val layoutParams = window.attributes
        this.layoutParams = layoutParams
        layoutParams.gravity = Gravity.CENTER
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        setOnKeyListener(DialogBackKeyBlocker)
        agreementView = findViewById(IdRes.tv_dialogper_agreement)
        policyView = findViewById(IdRes.tv_dialogper_policy)
        backView = findViewById(IdRes.btn_dialogper_back)
        nextView = findViewById(IdRes.btn_dialogper_next)
        agreeCheckBox = findViewById(IdRes.tv_dialogper_checkbox)
        policyView.setOnClickListener(clickListener)
        agreementView.setOnClickListener(clickListener)
        backView.setOnClickListener(clickListener)
        nextView.setOnClickListener(clickListener)
        // The box is checked before its listener is attached, so this first change fires no
        // callback and the back button keeps its layout visibility until the first toggle.
        agreeCheckBox.isChecked = true
        agreeCheckBox.setOnCheckedChangeListener(CheckedVisibilityListener(this))
    }
}
