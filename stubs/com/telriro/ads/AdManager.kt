// Stands in for the premium/ads SDK's ad manager (PremiumHelper.adManager): there is no ad network here,
// so it is initialised as soon as it is made, and an exit never has an ad to show first.
package com.telriro.ads

import android.app.Activity
import android.util.Log
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

class AdManager {
    private val initialized = MutableStateFlow(true)

    suspend fun waitForInitialization() {
        initialized.first { it }
    }

    /** True when the screen may close now: no exit ad is shown by the stand-in. */
    fun handleExit(activity: Activity): Boolean {
        Log.i("PremiumHelper", "exit from ${activity.javaClass.simpleName}: no exit ad")
        return true
    }
}
