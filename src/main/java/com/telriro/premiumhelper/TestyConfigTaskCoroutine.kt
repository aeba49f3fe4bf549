/*
 * Suspending wrapper that only calls fetchTestyConfig on PremiumHelper.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.TestyConfigTaskCoroutine() {
    fetchTestyConfig()
}
