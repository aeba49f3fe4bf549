// Stands in for the premium/ads SDK's com.telriro.ads.InterstitialCallback: what an interstitial reports to
// the screen that asked for it; each event does nothing unless overridden.
package com.telriro.ads

abstract class InterstitialCallback {
    open fun onAdClosed() {}

    open fun onAdFailedToShow(error: AdError) {}
}
