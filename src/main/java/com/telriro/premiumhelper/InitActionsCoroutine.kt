/*
 * Suspends until the helper's init flow holds true, then returns true.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.flow.first

internal class InitActionsCoroutine(
    private val premiumHelper: PremiumHelper
) {
    suspend operator fun invoke(): Boolean {
        if (!premiumHelper.initFlow.value) {
            // Suspends until the flow emits a true value.
            premiumHelper.initFlow.first { it }
        }
        return true
    }
}
