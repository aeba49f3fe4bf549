/*
 * Handles a fetched toto config: ends the startup tracker's toto config timing, notifies
 * totoFeature and saves the current time under toto_get_config_timestamp.
 */
package com.telriro.premiumhelper

import com.telriro.premiumhelper.performance.StartupPerformanceTracker

private class ConfigFetchedLambda(private val helper: PremiumHelper) : Function1<Any, Unit> {
    override fun invoke(it: Any) {
        StartupPerformanceTracker.getInstance().onTotoConfigEnd()
        helper.totoFeature.onConfigFetched()
        helper.preferences.putLong("toto_get_config_timestamp", System.currentTimeMillis())
    }
}
