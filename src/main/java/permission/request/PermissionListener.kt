/*
 * Reports whether every requested permission was granted, and lists the granted ones and the
 * denied ones.
 */
package permission.request

/** The answer to a permission request. */
interface PermissionListener {
    fun onPermissionResult(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>)
}
