// Stands in for the parts of the premium SDK that PremiumHelper holds and the start-up steps in
// com/telriro/premiumhelper call (preferences, app state, toto config, locker, initializer, logger,
// interstitial capping and its tracker, analytics). Each does the plain thing its name says, in memory or in
// the "premium_helper" SharedPreferences.
package com.telriro.premiumhelper

import android.content.Context
import android.util.Log
import com.telriro.premiumhelper.util.OperationResult
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class Preferences(context: Context) {
    private val prefs = context.getSharedPreferences("premium_helper", Context.MODE_PRIVATE)

    fun putLong(key: String, value: Long) {
        prefs.edit().putLong(key, value).apply()
    }
}

class AppStateController {
    var happyMomentActive = false
        private set
    var initComplete = false
        private set

    fun setHappyMomentActive(active: Boolean) {
        happyMomentActive = active
    }

    fun onInitComplete() {
        initComplete = true
    }
}

/** The toto config is the set of JVM system properties named premium.<key>. */
class TotoFeature {
    var configFetchedAt = 0L
        private set

    fun getConfig(): OperationResult<Map<String, String>> = OperationResult.Success(
        System.getProperties().stringPropertyNames()
            .filter { it.startsWith("premium.") }
            .associate { it.removePrefix("premium.") to System.getProperty(it) }
    )

    fun onConfigFetched() {
        configFetchedAt = System.currentTimeMillis()
    }
}

class Locker {
    private val mutex = Mutex()
    var done = false
        private set

    suspend fun <T> runLocked(block: suspend () -> T): T = mutex.withLock { block() }

    fun notifyDone() {
        done = true
    }
}

class Initializer(private val initFlow: StateFlow<Boolean>) {
    var configReady = false
        private set

    fun markConfigReady() {
        configReady = true
    }

    suspend fun awaitInit() {
        initFlow.first { it }
    }
}

class Logger(private val tag: String) {
    fun i(message: String) {
        Log.i(tag, message)
    }
}

class InterstitialCapping {
    var lastUpdate = 0L
        private set

    fun update() {
        lastUpdate = System.currentTimeMillis()
    }
}

class CappingTracker {
    var interstitialsShown = 0
        private set

    fun onInterstitialShown() {
        interstitialsShown++
    }
}

class Analytics(private val logger: Logger) {
    var source: String? = null
        private set

    fun f(source: String) {
        this.source = source
        logger.i("premium source: $source")
    }
}
