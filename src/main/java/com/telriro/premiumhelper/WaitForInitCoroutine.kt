/*
 * Suspends until both deferred results complete, returning their values in argument order.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

internal class WaitForInitCoroutine(
    private val minSplashTimeout: Deferred<Boolean>,
    private val initActions: Deferred<Boolean>
) {
    /**
     * awaitAll throws as soon as either deferred fails.
     */
    suspend operator fun invoke() = awaitAll(minSplashTimeout, initActions)
}
