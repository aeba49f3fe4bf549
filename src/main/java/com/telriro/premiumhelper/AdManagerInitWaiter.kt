package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration
import timber.log.Timber

private suspend fun PremiumHelper.AdManagerInitWaiter() {
    // Wait for ad manager init if async init is disabled
    if (!configuration.getBoolean(Configuration.ADMANAGER_ASYNC_INIT)) {
        Timber.tag("STARTUP_LOGS").d("AdManager async init disabled. Waiting for initialization to complete")
        // When async init is off, startup suspends here until the ad manager finishes
        // initializing.
        adManager.waitForInitialization()
    }
}
