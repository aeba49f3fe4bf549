/*
 * Runs with the activity after an interstitial is shown. It restarts the capping timer, counts the
 * show and then reports the close to the optional callback.
 */
package com.telriro.premiumhelper

import android.app.Activity
import com.telriro.ads.InterstitialCallback
import com.telriro.premiumhelper.configuration.Configuration

private class InterstitialCappingLambda(private val helper: PremiumHelper, private val callback: InterstitialCallback?) : Function1<Activity, Unit> {
    override fun invoke(it: Activity) {
        helper.logger.i("Update interstitial capping time")
        helper.interstitialCapping.update()

        helper.cappingTracker.onInterstitialShown()
        // The show time is also saved in preferences, but only for the GLOBAL capping type.
        if (helper.configuration.getEnum(Configuration.INTERSTITIAL_CAPPING_TYPE) == Configuration.CappingType.GLOBAL) {
            helper.preferences.putLong("interstitial_capping_timestamp", System.currentTimeMillis())
        }
        callback?.onAdClosed()
    }
}
