// Stand-in for the system-service hook a vendor library installs in the main process; the library
// is not part of this source and the app needs no hook to run.
package app.fullscreen

object SystemServiceHook {
    fun install() {
    }
}
