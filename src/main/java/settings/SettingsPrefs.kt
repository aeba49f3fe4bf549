package settings

import android.content.SharedPreferences

/**
 * The saved side of PrefsStore: strings, ints, longs, booleans and floats in a preferences file.
 */
class SettingsPrefs(private val preferences: SharedPreferences) {
    fun get(key: String): Any? = preferences.all[key]

    fun put(key: String, value: Any) {
        val editor = preferences.edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
