/*
 * Hides the privacy dialog's back button while the agree box is checked and shows it when
 * unchecked. It reaches the button through PrivacyDialog's static accessor.
 */
package app.ui.dialog

import android.view.View
import android.widget.CompoundButton

internal class CheckedVisibilityListener(private val dialog: PrivacyDialog) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            PrivacyDialog.getBackView(dialog).visibility = View.INVISIBLE
        } else {
            PrivacyDialog.getBackView(dialog).visibility = View.VISIBLE
        }
    }
}
