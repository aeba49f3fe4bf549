/*
 * Acts as a no-argument function, and each call launches a coroutine that awaits the helper's
 * initializer.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class OnStartLauncher(
    private val premiumHelper: PremiumHelper
) : () -> Unit {

    override fun invoke() {
        // invoke returns without waiting for this coroutine to finish.
        GlobalScope.launch {
            premiumHelper.initializer.awaitInit()
        }
    }
}
