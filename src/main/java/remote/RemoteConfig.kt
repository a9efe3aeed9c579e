package remote

import android.content.Context
import android.content.SharedPreferences
import app.storage.CleanerPrefs

/**
 * The app's remote settings. There is no config server: a value comes from the local store
 * (SharedPreferences file "remote_config") and is the caller's default until one is set there.
 */
object RemoteConfig {
    private const val CONFIG_VALUE = "config_value"

    @JvmStatic
    fun getInstance() = this

    private val store: SharedPreferences
        get() = CleanerPrefs.app().getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    fun getBoolean(key: String?, defaultValue: Boolean) = store.getBoolean(key, defaultValue)

    fun getInt(key: String?, defaultValue: Int) = store.getInt(key, defaultValue)

    fun getString(key: String?, defaultValue: String): String = store.getString(key, defaultValue) ?: defaultValue

    // The salt that names a downloaded update
    fun getConfigValue(): String = getString(CONFIG_VALUE, "")
}
