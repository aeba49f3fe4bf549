/*
 * Sets up the process at launch and keeps a static handle to the running Application.
 * attachBaseContext installs MultiDex first. onCreate then stores the instance and starts crash
 * reporting, analytics, Fresco and the preference store. After that it applies the saved theme and
 * language and starts the premium helper, and only then reads app_config through it into
 * AppState.config. register and unregister wrap the default EventBus so subscribers can join and
 * leave it through the application.
 */
package stick.wstick.com.myapplication

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.ImageTranscoderType
import com.facebook.imagepipeline.core.MemoryChunkType
import org.greenrobot.eventbus.EventBus
import reporting.CrashReporter
import settings.SettingsPrefs
import settings.SettingsStore
import storage.PrefsStore
import model.AppConfig
import utils.AnalyticsLogger
import utils.GsonProvider
import utils.LanguageUtils
import utils.PrefsUtils
import utils.PremiumUtils

class MyApplication : MultiDexApplication() {
    companion object {
        /**
         * Assigned in onCreate, so peekInstance returns null before that runs.
         */
        private var instance: MyApplication? = null
        fun peekInstance(): MyApplication? = instance
        fun setInstance(application: MyApplication?) {
            instance = application
        }

        // Falls back to a bare instance when onCreate has not run yet
        @JvmStatic
        fun getOrCreateInstance(): MyApplication? {
            if (peekInstance() == null)
                // An instance built this way never went through attachBaseContext or onCreate, so
                // it has no base context behind it.
                setInstance(MyApplication())
            return peekInstance()
        }
    }
    var utilities = AnalyticsLogger()
    private val manager = EventBus.getDefault()

    /**
     * A saved "dark" gives MODE_NIGHT_YES. If nothing is saved, "light" is written and
     * MODE_NIGHT_NO is used. Any other stored string leaves both themeMode and the default night
     * mode unchanged.
     */
    private fun applyTheme() {
        val theme = PrefsUtils.getPref(this, "theme")
        if (theme.isNullOrEmpty()) {
            PrefsUtils.setPref(this, "theme", "light")
            AppState.themeMode = AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppState.themeMode)
        } else if (theme == "light") {
            AppState.themeMode = AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(AppState.themeMode)
        } else if (theme == "dark") {
            AppState.themeMode = AppCompatDelegate.MODE_NIGHT_YES
            AppCompatDelegate.setDefaultNightMode(AppState.themeMode)
        }
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Runs before onCreate, so classes in the secondary dex files can load once startup code
        // needs them.
        MultiDex.install(this)
    }

    fun getManager(): EventBus? = this.manager

    fun register(obj: Any) {
        val bus = this.manager
        // EventBus throws if the same subscriber registers twice, so an object already on the bus
        // is skipped.
        if (bus != null && !bus.isRegistered(obj)) {
            this.manager.register(obj)
        }
    }

    fun unregister(obj: Any) {
        this.manager.unregister(obj)
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        CrashReporter.init(this)
        utilities = AnalyticsLogger()
        // Uses buffer memory chunks and the Java transcoder, with native code turned off, so image
        // decoding runs without Fresco's native libraries.
        Fresco.initialize(
            applicationContext,
            ImagePipelineConfig.newBuilder(applicationContext)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true)
                .build(),
            null,
            false
        )
        // Settings and preferences both go to the private "WSTCICKER" shared preferences file.
        PrefsStore.builder(this)
            .setSettings(SettingsStore(this))
            .setPrefs(SettingsPrefs(this.getSharedPreferences("WSTCICKER", Context.MODE_PRIVATE)))
            .build()
        // Application.onCreate runs before any activity, so the night mode is set before the first
        // screen is drawn.
        applyTheme()
        // The language LanguageActivity saved under "language" is applied again at each start.
        PrefsUtils.getPref(this, "language")?.takeIf { it.isNotEmpty() }?.let { LanguageUtils.setLanguage(it) }
        PremiumUtils.initPremiumHelper(this)
        // Filled once from the remote config's one JSON string; keys it lacks keep their defaults.
        AppState.config = GsonProvider.createGson()
            .fromJson(PremiumUtils.getPremiumString("app_config", "{}"), AppConfig::class.java)
    }
}
