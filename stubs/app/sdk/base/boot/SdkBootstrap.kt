// Stand-in for the SDK boot module the app calls in attachBaseContext; that module is not part
// of this source and nothing in the app reads what it set up, so there is nothing to boot.
package app.sdk.base.boot

import android.content.Context

object SdkBootstrap {
    fun init(context: Context) {
    }
}
