/*
 * Suspends while PremiumHelper runs its initial setup, with no other work.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.InitStepOneCoroutine() {
    runInitialSetup()
}
