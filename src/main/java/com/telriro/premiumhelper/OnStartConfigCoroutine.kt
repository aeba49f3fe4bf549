package com.telriro.premiumhelper

import com.telriro.premiumhelper.util.ConfigResults

internal class OnStartConfigCoroutine(
    private val premiumHelper: PremiumHelper
) {
    // Fetches the config under the lock and, on success, records the fetch time.
    suspend operator fun invoke() {
        premiumHelper.locker.runLocked {
            ConfigResults.handle(premiumHelper.totoFeature.getConfig()) {
                // Order inside the block: waiters are notified first, then the timestamp is
                // stored, then config is marked ready.
                premiumHelper.locker.notifyDone()
                // Stored as epoch milliseconds from System.currentTimeMillis().
                premiumHelper.preferences.putLong(
                    "toto_get_config_timestamp",
                    System.currentTimeMillis()
                )
                premiumHelper.initializer.markConfigReady()
            }
        }
    }
}
