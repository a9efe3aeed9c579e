/*
 * Implements AdConfig by forwarding each int and long read or write to the PrefStore singleton,
 * passing default values through unchanged; it keeps no state of its own.
 */
package ads.config

import app.ads.setting.AdConfig
import app.config.PrefStore

class PrefsAdapter : AdConfig {

    override fun putInt(key: String, value: Int) {
        PrefStore.getInstance().putInt(key, value)
    }

    override fun getInt(key: String, defaultValue: Int): Int {
        return PrefStore.getInstance().getInt(key, defaultValue)
    }

    override fun getLong(key: String, defaultValue: Long): Long {
        return PrefStore.getInstance().getLong(key, defaultValue)
    }

    override fun putLong(key: String, value: Long) {
        PrefStore.getInstance().putLong(key, value)
    }

}
