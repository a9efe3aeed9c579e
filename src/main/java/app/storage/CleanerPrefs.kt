/*
 * Every call opens the application's SharedPreferences file named after this class, so
 * MainApplication's instance must exist first. Typed reads go through read; writes use apply,
 * except commitBoolean, which writes synchronously and returns whether the write succeeded.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import app.main.MainApplication

/**
 * The app's key-value store. It stood on MMKV, whose native library does not load on the JVM,
 * so it keeps its values in the app's SharedPreferences; like MMKV, a read of a key that holds
 * another type gives the default instead of failing.
 */
object CleanerPrefs {
    /**
     * instance and mmkv both return this same object.
     */
    val instance: CleanerPrefs get() = this

    // The store as PrefStore reads raw values from it
    val mmkv: CleanerPrefs? get() = this

    fun load(): SharedPreferences = MainApplication.getApplicationInstance().getSharedPreferences(CleanerPrefs::class.java.name, Context.MODE_PRIVATE)

    // MMKV dropped its memory cache here; SharedPreferences keeps no copy apart from its file, so nothing
    // is dropped, and stored values stay
    fun clear() {
    }

    /**
     * Looks the key up in getAll rather than getString, so a key holding another type gives null
     * instead of throwing; e.g. a key storing the int 5 yields null.
     */
    fun decodeString(key: String?): String? = load().all[key] as? String

    /**
     * inline lets the catch wrap the typed getter called inside the lambda.
     */
    private inline fun <T> read(defaultValue: T, get: SharedPreferences.() -> T): T =
        try { load().get() } catch (e: ClassCastException) { defaultValue }

    fun getBoolean(key: String?, defaultValue: Boolean) = read(defaultValue) { getBoolean(key, defaultValue) }

    fun getInt(key: String?, defaultValue: Int) = read(defaultValue) { getInt(key, defaultValue) }

    fun getLong(key: String?, defaultValue: Long) = read(defaultValue) { getLong(key, defaultValue) }

    /**
     * The platform getter is typed nullable, so ?: keeps the return type non-null.
     */
    fun getString(key: String?, defaultValue: String): String = read(defaultValue) { getString(key, defaultValue) ?: defaultValue }

    fun putBoolean(key: String?, value: Boolean) = load().edit().putBoolean(key, value).apply()

    fun putInt(key: String?, value: Int) = load().edit().putInt(key, value).apply()

    fun putLong(key: String?, value: Long) = load().edit().putLong(key, value).apply()

    /**
     * A null value removes the key.
     */
    fun putString(key: String?, value: String?) = load().edit().putString(key, value).apply()

    fun commitBoolean(key: String?, value: Boolean): Boolean = load().edit().putBoolean(key, value).commit()
}
