package app.config

import android.content.SharedPreferences

/**
 * The app's own preferences (ads removed, language, links), bound by App at start.
 */
object Prefs {
    lateinit var sharedPreferences: SharedPreferences

    /** The same preferences under their other name. */
    @JvmStatic
    val preferences: SharedPreferences
        get() = sharedPreferences

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = sharedPreferences.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = sharedPreferences.edit().putBoolean(key, value).apply()
}
