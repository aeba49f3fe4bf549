package settings

import android.content.Context

/**
 * The in-memory side of PrefsStore: the values of this run, by key.
 */
class SettingsStore(context: Context) {
    private val values = HashMap<String, Any>()

    fun get(key: String): Any? = values[key]

    fun put(key: String, value: Any) {
        values[key] = value
    }
}
