/*
 * A stateless singleton that permission requests can report their granted and denied lists to.
 */
package app.boost.ui

import android.os.Bundle
import permission.request.PermissionListener

object MainPermissionCallback : PermissionListener {
    override fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        Bundle()
    }
}
