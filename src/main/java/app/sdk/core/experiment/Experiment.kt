/*
 * Wraps one remote integer setting. Nothing is cached, so every check reads RemoteConfig afresh
 * and a fetched change applies on the next call.
 */
package app.sdk.core.experiment

import remote.RemoteConfig

/**
 * The main-screen experiment. Its variant (100..104) is a remote setting: 101 adds the Toolkit and
 * Me tabs, 102 shows the grid page (MainFragment) instead of the home cards.
 */
class Experiment {
    /**
     * 100 when the key is missing.
     */
    fun getVariant(): Int = RemoteConfig.getInstance().getInt(KEY_VARIANT, 100)

    /**
     * True only for exactly 102.
     */
    fun isFragmentMode(): Boolean = getVariant() == 102

    companion object {
        const val KEY_VARIANT = "main_page_variant"

        @JvmField
        val variant = Experiment()
    }
}
