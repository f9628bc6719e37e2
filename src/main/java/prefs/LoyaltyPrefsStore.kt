/*
 * Wraps one private SharedPreferences file with typed getters and setters. prefs is set by init,
 * so because it is lateinit, any read or write before init throws. Writes are applied
 * asynchronously.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * App-wide key/value store over one SharedPreferences file; init is called once by BaseApplication.
 * A null value removes the key.
 */
object LoyaltyPrefsStore {

    private const val PREFS_NAME = "LoyaltyPrefsStore"

    private lateinit var prefs: SharedPreferences

    fun init(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    fun getString(key: String): String? = prefs.getString(key, null)

    fun putString(key: String, value: String?) {
        // Removing the key on null keeps a null from getString meaning the key is absent.
        prefs.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun get(key: String): String? = getString(key)

    fun put(key: String, value: String?) = putString(key, value)

    fun setString(key: String, value: String?) = putString(key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    fun putBoolean(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }

    /**
     * contains is checked first so that a missing key gives null rather than the 0 default.
     */
    fun getFloat(key: String): Float? = if (prefs.contains(key)) prefs.getFloat(key, 0f) else null

    fun putFloat(key: String, value: Float?) {
        prefs.edit().apply { if (value == null) remove(key) else putFloat(key, value) }.apply()
    }

    /**
     * Doubles are stored as strings, and a value that does not parse reads as null; for example,
     * abc gives null.
     */
    fun getDouble(key: String): Double? = getString(key)?.toDoubleOrNull()

    fun putDouble(key: String, value: Double?) = putString(key, value?.toString())
}
