/*
 * Suspending wrapper that returns fetchTotoConfig's Boolean result unchanged.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.TotoConfigTaskCoroutine(): Boolean {
    return fetchTotoConfig()
}
