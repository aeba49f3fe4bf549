/*
 * Waits the given number of milliseconds and shows the rate dialog. One second later it clears the
 * happy moment flag in appStateController.
 */
package com.telriro.premiumhelper

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.delay

private suspend fun PremiumHelper.HappyMomentCoroutine(delayMillis: Int, activity: AppCompatActivity, theme: Int, callback: (() -> Unit)?) {
    delay(delayMillis.toLong())
    rateHelper.showRateDialog(activity, theme, callback)
    delay(1000)
    this.appStateController.setHappyMomentActive(false)
}
