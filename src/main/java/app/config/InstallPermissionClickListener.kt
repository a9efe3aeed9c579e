/*
 * Positive-button handler for the install-permission prompt, which opens the install-permission
 * settings on API 26 (O) and above only.
 */
package app.config

import android.content.DialogInterface
import android.os.Build

class InstallPermissionClickListener(private val manager: UpdateManager) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.manager.openInstallPermissionSettings()
        }
    }
}
