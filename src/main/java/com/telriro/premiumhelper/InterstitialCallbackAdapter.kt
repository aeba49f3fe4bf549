/*
 * Turns a closed ad and a failed show into the same single call of the optional onDone action, so
 * the caller continues either way.
 */
package com.telriro.premiumhelper

import com.telriro.ads.AdError
import com.telriro.ads.InterstitialCallback

public class InterstitialCallbackAdapter(private val onDone: (() -> Unit)?) : InterstitialCallback() {
    override fun onAdClosed() {
        onDone?.invoke()
    }

    override fun onAdFailedToShow(error: AdError) {
        onDone?.invoke()
    }
}
