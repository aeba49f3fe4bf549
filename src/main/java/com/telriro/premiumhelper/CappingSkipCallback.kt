/*
 * When invoked, reports a capping skip to the optional interstitial callback as a failed show; a
 * null callback is ignored.
 */
package com.telriro.premiumhelper

import com.telriro.ads.AdError
import com.telriro.ads.InterstitialCallback

private class CappingSkipCallback(private val callback: InterstitialCallback?) : Function0<Unit> {
    override fun invoke() {
        callback?.onAdFailedToShow(AdError(-2, "CAPPING_SKIP", "CAPPING"))
    }
}
