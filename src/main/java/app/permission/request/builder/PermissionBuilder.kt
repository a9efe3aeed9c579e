/*
 * Treats the normal and special permissions as one set. Each check and the final report go through
 * PermissionUtil. When something is missing, a headless fragment is attached synchronously, makes
 * the request, and is removed once the matching result arrives.
 */
package app.permission.request.builder

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import permission.request.PermissionListener
import permission.request.PermissionUtil

/**
 * Asks for permissions: when all are granted already it answers at once, otherwise the platform's
 * dialog is shown through an invisible fragment and the answer comes from the permissions' state after it.
 */
class PermissionBuilder(
    private val activity: FragmentActivity?,
    private val fragment: Fragment?,
    private val normalPermissions: Set<String>,
    private val specialPermissions: Set<String>
) {
    fun callback(listener: PermissionListener) = request(listener)

    fun request(listener: PermissionListener) {
        // Set union, so a permission in both sets is asked for once.
        val permissions = normalPermissions + specialPermissions
        // Needs an activity or a fragment: with neither, !! throws NullPointerException, and
        // requireActivity throws if the fragment is detached.
        val context = activity ?: fragment!!.requireActivity()
        // An empty set passes all, so the listener hears success at once with two empty lists.
        if (permissions.all { PermissionUtil.hasPermission(context, it) }) {
            report(context, permissions, listener)
            return
        }
        val requestFragment = RequestFragment()
        requestFragment.permissions = permissions
        requestFragment.listener = listener
        val manager = activity?.supportFragmentManager ?: fragment!!.childFragmentManager
        // commitNow attaches the fragment before requestPermissions, which throws unless the
        // fragment is added to a host.
        manager.beginTransaction().add(requestFragment, RequestFragment::class.java.name).commitNow()
        requestFragment.requestPermissions(permissions.toTypedArray(), REQUEST_CODE)
    }

    class RequestFragment : Fragment() {
        var permissions: Set<String> = emptySet()
        var listener: PermissionListener? = null

        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // A result with another code is ignored, and the fragment stays attached.
            if (requestCode != REQUEST_CODE) return
            listener?.let { report(requireContext(), this.permissions, it) }
            // commitAllowingStateLoss lets the removal go through even after state was saved.
            fragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
    }

    companion object {
        const val REQUEST_CODE = 1

        fun report(context: Context, permissions: Set<String>, listener: PermissionListener) {
            // Example: with {CAMERA, RECORD_AUDIO} and only CAMERA held, granted is [CAMERA],
            // denied is [RECORD_AUDIO], and the first argument is false.
            val (granted, denied) = permissions.partition { PermissionUtil.hasPermission(context, it) }
            listener.onPermissionResult(denied.isEmpty(), granted, denied)
        }
    }
}
