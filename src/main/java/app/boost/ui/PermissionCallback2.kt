package app.boost.ui

import android.os.Bundle
import d.A.a.a.d_2

object PermissionCallback2 : d_2 {
    override fun a(allGranted: Boolean, grantedList: List<String>, deniedList: List<String>) {
        Bundle()
    }
}
