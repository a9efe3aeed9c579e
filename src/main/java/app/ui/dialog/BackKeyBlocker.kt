/*
 * Dialog key listener that consumes only the back key, so back cannot dismiss the dialog.
 */
package app.ui.dialog

import android.content.DialogInterface
import android.view.KeyEvent

internal object BackKeyBlocker : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
        return keyCode == KeyEvent.KEYCODE_BACK
    }
}
