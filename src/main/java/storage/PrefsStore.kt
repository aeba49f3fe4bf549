package storage

import android.content.Context
import settings.SettingsPrefs
import settings.SettingsStore

/**
 * The app's key-value store, set up once by MyApplication: values read or written in this run
 * are kept in the settings cache, and every write is saved to the preferences file.
 */
object PrefsStore {
    private var settings: SettingsStore? = null
    private var prefs: SettingsPrefs? = null

    @JvmStatic
    fun builder(context: Context) = Builder()

    class Builder {
        private var settings: SettingsStore? = null
        private var prefs: SettingsPrefs? = null

        fun setSettings(settings: SettingsStore) = apply { this.settings = settings }

        fun setPrefs(prefs: SettingsPrefs) = apply { this.prefs = prefs }

        fun build() {
            PrefsStore.settings = settings
            PrefsStore.prefs = prefs
        }
    }

    @JvmStatic
    fun get(key: String): Any? =
        settings?.get(key) ?: prefs?.get(key)?.also { settings?.put(key, it) }

    @JvmStatic
    fun put(key: String, value: Any) {
        settings?.put(key, value)
        prefs?.put(key, value)
    }

    @JvmStatic
    fun getInt(key: String, defaultValue: Int): Int = get(key) as? Int ?: defaultValue

    @JvmStatic
    fun putInt(key: String, value: Int) = put(key, value)
}
