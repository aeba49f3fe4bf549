package utils

import android.content.Context
import android.content.res.Configuration
import androidx.core.os.LocaleListCompat
import com.wstick.hk.R
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import java.util.Locale

object LanguageUtils {
    
    /**
     * Store the app language and apply it as the application locale
     */
    fun setLanguage(languageCode: String) {
        // The code is stored before the locale is applied, so getLanguageName already sees the new
        // value if applying it recreates running activities.
        AppState.language = languageCode
        // Codes are BCP 47 tags such as "zh-CN" or "pt-BR", the same strings matched in
        // getLanguageName.
        val appLocale = LocaleListCompat.forLanguageTags(languageCode)
        setApplicationLocales(appLocale)
    }

    /**
     * AppCompatDelegate.setApplicationLocales comes with appcompat 1.6.0, which needs a core that the
     * build's aapt rejects; with appcompat 1.3.1 the application's default locale and resources take
     * the locales here.
     */
    private fun setApplicationLocales(locales: LocaleListCompat) {
        val application = MyApplication.peekInstance() ?: return
        val locale = locales.get(0) ?: return
        Locale.setDefault(locale)
        val resources = application.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
    
    /**
     * Get the display name of the currently selected language
     */
    fun getLanguageName(context: Context): String {
        val language = AppState.language
        // Any code not listed below falls back to the English name.
        return when (language) {
            "es" -> context.getString(R.string.settings_language_es)
            "fr" -> context.getString(R.string.settings_language_fr)
            "zh-CN" -> context.getString(R.string.settings_language_chinese_zh_cn)
            "zh-TW" -> context.getString(R.string.settings_language_chinese_zh_tw)
            "hi" -> context.getString(R.string.settings_language_hi)
            "ar" -> context.getString(R.string.settings_language_ar)
            "de" -> context.getString(R.string.settings_language_de)
            "ja" -> context.getString(R.string.settings_language_ja)
            "pt-BR" -> context.getString(R.string.settings_language_pt_br)
            "ko" -> context.getString(R.string.settings_language_ko)
            else -> context.getString(R.string.settings_language_en)
        }
    }
}
