/*
 * A fixed set of six manifest permission names, built anew on each call, of the kind
 * PermissionBuilder takes as its special permissions.
 */
package app.permission.request.special

import android.Manifest

/** Permissions that are not granted through the ordinary runtime dialog alone. */
object SpecialPermissions {
    @JvmStatic
    fun permissions(): Set<String> = setOf(
        Manifest.permission.SYSTEM_ALERT_WINDOW,
        Manifest.permission.WRITE_SETTINGS,
        Manifest.permission.MANAGE_EXTERNAL_STORAGE,
        Manifest.permission.REQUEST_INSTALL_PACKAGES,
        Manifest.permission.POST_NOTIFICATIONS,
        Manifest.permission.ACCESS_BACKGROUND_LOCATION
    )
}
