/*
 * Suspends for a fixed 1500 milliseconds, then returns true.
 */
package com.telriro.premiumhelper

import kotlinx.coroutines.delay

internal class MinSplashTimeoutCoroutine {
    suspend operator fun invoke(): Boolean {
        delay(1500)
        return true
    }
}
