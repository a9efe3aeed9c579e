/*
 * Reads typed settings from the remote_config preference file. The caller's default comes back
 * when the key is missing or holds another type.
 */
package remote

import android.content.Context
import android.content.SharedPreferences
import app.main.MainApplication

/**
 * The app's remote settings. There is no config server: a value comes from the local store
 * (SharedPreferences file "remote_config") and is the caller's default until one is set there,
 * or when the key holds a value of another type.
 */
object RemoteConfig {
    private const val CONFIG_VALUE = "config_value"

    @JvmStatic
    fun getInstance() = this

    private val store: SharedPreferences
        get() = MainApplication.getApplicationInstance().getSharedPreferences("remote_config", Context.MODE_PRIVATE)

    private inline fun <T> read(defaultValue: T, get: SharedPreferences.() -> T): T =
        try { store.get() } catch (e: ClassCastException) { defaultValue }

    fun getBoolean(key: String?, defaultValue: Boolean) = read(defaultValue) { getBoolean(key, defaultValue) }

    fun getInt(key: String?, defaultValue: Int) = read(defaultValue) { getInt(key, defaultValue) }

    /**
     * The elvis operator turns a null result into the default, so the return value is non-null.
     */
    fun getString(key: String?, defaultValue: String): String = read(defaultValue) { getString(key, defaultValue) ?: defaultValue }

    // The salt that names a downloaded update
    fun getConfigValue(): String = getString(CONFIG_VALUE, "")
}
