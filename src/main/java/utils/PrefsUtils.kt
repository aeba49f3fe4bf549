package utils

import android.content.Context

/**
 * Reads and writes string values in the app's SharedPreferences file.
 */
object PrefsUtils {
    /**
     * Every read and write uses this one file name. Renaming it leaves earlier values behind in
     * the old file.
     */
    private const val PREFS_NAME = "WSTCICKER"
    
    /**
     * Get a string value from SharedPreferences
     * @param context Context used to open the preferences
     * @param key Preference key
     * @return Stored value, or an empty string if not found
     */
    fun getPref(context: Context, key: String): String? {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        return preferences.getString(key, "")
    }
    
    /**
     * Set a string value in SharedPreferences
     * @param context Context used to open the preferences
     * @param key Preference key
     * @param value String value to store
     */
    fun setPref(context: Context, key: String, value: String) {
        val preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString(key, value)
        // apply() writes to disk in the background. A read in the same process right after still
        // sees the new value.
        editor.apply()
    }
}
