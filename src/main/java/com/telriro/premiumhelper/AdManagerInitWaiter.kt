package com.telriro.premiumhelper

import com.telriro.premiumhelper.configuration.Configuration

private suspend fun PremiumHelper.AdManagerInitWaiter() {
    // Wait for ad manager init if async init is disabled
    if (!configuration.getBoolean(Configuration.ADMANAGER_ASYNC_INIT)) {
        mg.a.h("STARTUP_LOGS").a("AdManager async init disabled. Waiting for initialization to complete")
        // When async init is off, startup suspends here until the ad manager finishes
        // initializing.
        adManager.waitForInitialization()
    }
}
