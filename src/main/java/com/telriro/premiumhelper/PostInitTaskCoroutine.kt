/*
 * Finishes initialization, then tells appStateController that init is complete, in that order.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.PostInitTaskCoroutine() {
    finishInitialization()
    appStateController.onInitComplete()
}
