/*
 * Lets a view holder resume an animation when its page starts and pause it when the page stops.
 */
package feature.grid.callback

/** A view holder that runs an animation while its page is shown. */
interface HolderLifecycle {
    fun onStart()

    fun onStop()
}
