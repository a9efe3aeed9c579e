/*
 * Entry points that start a permission request from an activity or a fragment, plus a check of
 * whether one permission is already granted.
 */
package permission.request

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object PermissionUtil {
    @JvmStatic
    fun with(activity: FragmentActivity) = PermissionRequest(activity)

    @JvmStatic
    fun from(fragment: Fragment) = PermissionRequest(fragment)

    @JvmStatic
    fun hasPermission(context: Context, permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
