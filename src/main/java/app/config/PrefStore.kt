package app.config

import android.text.TextUtils
import app.format.Logger
import app.main.StringDecoder
import app.storage.CleanerPrefs

object PrefStore {
    private val TAG = StringDecoder.decode("") // Tag for logging

    // Reads a boolean, preferring the raw MMKV string value when one is stored
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        val mmkv = CleanerPrefs.instance.mmkv
        val storedString = mmkv?.decodeString(key)
        if (TextUtils.isEmpty(storedString)) {
            return CleanerPrefs.instance.getBoolean(key, defaultValue)
        } else {
            return try {
                java.lang.Boolean.parseBoolean(storedString)
            } catch (e: Exception) {
                defaultValue
            }
        }
    }
    fun getInstance() = PrefStore

    @JvmField val instance = this

    // Opens the store; callers use each of these names
    fun ensureLoaded() { CleanerPrefs.instance.load() }
    fun init() = ensureLoaded()
    fun initialize() = ensureLoaded()
    fun ensureInit() = ensureLoaded()
    fun load() = ensureLoaded()

    fun putBoolean(key: String?, value: Boolean) {
        Logger.logVerbose(TAG, key + StringDecoder.decode("") + value)
        CleanerPrefs.instance.putBoolean(key, value)
    }

    fun putInt(key: String?, value: Int) {
        Logger.logVerbose(TAG, key + StringDecoder.decode("") + value)
        CleanerPrefs.instance.putInt(key, value)
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        // -999 marks a value that is not stored as an int; fall back to its string form
        val missing = -999
        val value = CleanerPrefs.instance.getInt(key, missing)
        if (value != missing) {
            return value
        } else {
            return try {
                CleanerPrefs.instance.getString(key, defaultValue.toString()).toInt()
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

    fun putLong(key: String?, value: Long) {
        Logger.logVerbose(TAG, key + StringDecoder.decode("") + value)
        CleanerPrefs.instance.putLong(key, value)
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        // -999 marks a value that is not stored as a long; fall back to its string form
        val missing = -999L
        val value = CleanerPrefs.instance.getLong(key, missing)
        if (value != missing) {
            return value
        } else {
            return try {
                CleanerPrefs.instance.getString(key, defaultValue.toString()).toLong()
            } catch ( e: Exception) {
                defaultValue
            }
        }
    }

    fun putString(key: String?, value: String?) {
        Logger.logVerbose(TAG, key + StringDecoder.decode("") + value)
        CleanerPrefs.instance.putString(key, value)
    }

    fun getString(key: String?, defaultValue: String): String? {
        val obj = defaultValue.takeUnless { TextUtils.isEmpty(it) } ?: ""
        return CleanerPrefs.instance.getString(key, obj)
    }
}
