/*
 * Logs the consent result's code and message, then runs the optional onDone action; a null onDone
 * only logs.
 */
package com.telriro.premiumhelper

import com.telriro.ads.ConsentManager
import timber.log.Timber

private class ContestDoneLambda(private val onDone: (() -> Unit)?) : Function1<ConsentManager.ConsentResult, Unit> {
    override fun invoke(it: ConsentManager.ConsentResult) {
        Timber.d("On contest done. Code: ${it.code} Message: ${it.message}")
        onDone?.invoke()
    }
}
