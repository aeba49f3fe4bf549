/*
 * Suspending wrapper that only calls fetchPurchases on PremiumHelper.
 */
package com.telriro.premiumhelper

private suspend fun PremiumHelper.PurchasesTaskCoroutine() {
    fetchPurchases()
}
