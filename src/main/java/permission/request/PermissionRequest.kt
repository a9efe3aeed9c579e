/*
 * Sorts the permission names it is given into normal and special sets. It then passes both sets,
 * together with the activity or fragment it was built with, to a PermissionBuilder. Each
 * constructor sets only one of the two hosts. Linked sets drop duplicates and keep the first
 * order.
 */
package permission.request

import android.Manifest
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.permission.request.builder.PermissionBuilder
import app.permission.request.special.SpecialPermissions

class PermissionRequest {
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null

    constructor(activity: FragmentActivity) {
        this.activity = activity
    }

    constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    fun request(permissions: List<String>): PermissionBuilder {
        val normalPermissions = linkedSetOf<String>()
        val specialPermissions = linkedSetOf<String>()
        val sdkInt = Build.VERSION.SDK_INT
        // Uses the activity when there is one. Otherwise it uses the fragment, whose
        // requireContext throws if the fragment is not attached.
        val targetSdkVersion = activity?.applicationInfo?.targetSdkVersion ?: fragment!!.requireContext().applicationInfo.targetSdkVersion

        for (permission in permissions) {
            // Checks each name against SpecialPermissions.permissions(), which is called once per
            // name.
            if (SpecialPermissions.permissions().contains(permission)) {
                specialPermissions.add(permission)
            } else {
                normalPermissions.add(permission)
            }
        }

        // On Android 10, and on Android 11 below target 30, background location goes with the normal permissions.
        if (specialPermissions.contains(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            && (
            sdkInt == Build.VERSION_CODES.Q
                || sdkInt == Build.VERSION_CODES.R && targetSdkVersion < Build.VERSION_CODES.R
            )
        ) {
            // SDK 29 moves background location whatever the target. SDK 30 with target 29 also
            // moves it. SDK 30 with target 30 keeps it in the special set.
            specialPermissions.remove(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            normalPermissions.add(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        return PermissionBuilder(activity, fragment, normalPermissions, specialPermissions)
    }

    /**
     * Calling permission("a", "a") results in a single "a" entry in the normal set.
     */
    fun permission(vararg permissions: String): PermissionBuilder {
        return request(permissions.toList())
    }
}
