// Stands in for the premium/ads/billing SDK's entry point com.telriro.premiumhelper.PremiumHelper (companion A:
// a() = the instance, b(application, configuration) = initialise). Billing answers unpaid: premium is false
// unless a test's own o0(true) sets it. Its start-up has nothing to fetch, so b() runs it to the end at once.
package com.telriro.premiumhelper

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import com.telriro.ads.AdManager
import com.telriro.premiumhelper.configuration.Configuration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.util.ConfigResults
import com.telriro.premiumhelper.util.OperationResult
import kotlinx.coroutines.flow.MutableStateFlow
import ratedialog.RateHelper

class PremiumHelper private constructor(val application: Application, val appConfig: PremiumHelperConfiguration) {
    val configuration = Configuration(appConfig)
    val preferences = Preferences(application)
    val adManager = AdManager()
    val rateHelper = RateHelper()
    val appStateController = AppStateController()
    val initFlow = MutableStateFlow(false)
    val totoFeature = TotoFeature()
    val locker = Locker()
    val initializer = Initializer(initFlow)
    val logger = Logger("PremiumHelper")
    val interstitialCapping = InterstitialCapping()
    val cappingTracker = CappingTracker()
    val analytics = Analytics(logger)

    private var premium = false

    /** Whether premium is purchased. */
    fun e0(): Boolean = premium

    /** Sets the premium status (only a test's own call does). */
    fun o0(isPremium: Boolean) {
        premium = isPremium
    }

    /** The premium dialog: the stand-in has no purchase screen, so it logs the request. */
    fun p0(activity: AppCompatActivity) {
        logger.i("premium dialog asked by ${activity.javaClass.simpleName}")
    }

    fun runInitialSetup() {
        logger.i("initial setup: ${appConfig.mainActivityClass?.simpleName ?: "no main activity"}")
    }

    /** Remote-config values are read from system properties when asked for: nothing to fetch. */
    fun fetchRemoteConfig() {
        logger.i("remote config: from JVM system properties premium.<key>")
    }

    fun fetchTotoConfig(): Boolean =
        ConfigResults.handle(totoFeature.getConfig()) { totoFeature.onConfigFetched() } is OperationResult.Success

    fun fetchTestyConfig() {
        logger.i("testy config: none")
    }

    /** Billing answers unpaid: no purchase is found, the premium status stays as it is. */
    fun fetchPurchases() {
        logger.i("purchases: none")
    }

    fun finishInitialization() {
        initFlow.value = true
    }

    companion object A {
        private var instance: PremiumHelper? = null

        @JvmStatic
        fun a(): PremiumHelper = instance
            ?: throw IllegalStateException("PremiumHelper is not initialised: call PremiumHelper.A.b(application, configuration) first")

        @JvmStatic
        fun b(application: Application, configuration: PremiumHelperConfiguration) {
            val helper = PremiumHelper(application, configuration)
            instance = helper
            helper.runInitialSetup()
            helper.fetchRemoteConfig()
            helper.fetchTotoConfig()
            helper.fetchTestyConfig()
            helper.fetchPurchases()
            helper.finishInitialization()
            helper.appStateController.onInitComplete()
        }
    }
}
