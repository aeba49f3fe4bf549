/*
 * Closes the activity after the rate flow. It always does so after an in-app review, and otherwise
 * only when adManager.handleExit returns true.
 */
package com.telriro.premiumhelper

import android.app.Activity
import ratedialog.RateHelper

private class ReviewFlowListener(private val activity: Activity, private val helper: PremiumHelper) : RateHelper.OnRateFlowCompleteListener {
    override fun onRateFlowComplete(reviewUiShown: RateHelper.RateUi, completed: Boolean) {
        if (reviewUiShown == RateHelper.RateUi.IN_APP_REVIEW) {
            activity.finish()
        } else if (helper.adManager.handleExit(activity)) {
            activity.finish()
        }
    }
}
