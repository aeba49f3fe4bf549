/*
 * Suspending wrapper that only calls fetchRemoteConfig on PremiumHelper.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.RemoteConfigTaskCoroutine() {
    fetchRemoteConfig()
}
