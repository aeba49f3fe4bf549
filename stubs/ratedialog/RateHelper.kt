// Stands in for the premium SDK's rate helper (ratedialog.RateHelper, PremiumHelper.rateHelper): its modes,
// the review UI kinds and the flow listener; the rate dialog is not drawn, its request is logged and the
// caller's callback runs.
package ratedialog

import android.util.Log
import androidx.appcompat.app.AppCompatActivity

class RateHelper {
    enum class RateDialogMode { VALIDATE_INTENT }

    enum class RateUi { NONE, IN_APP_REVIEW }

    interface OnRateFlowCompleteListener {
        fun onRateFlowComplete(reviewUiShown: RateUi, completed: Boolean)
    }

    fun showRateDialog(activity: AppCompatActivity, theme: Int, callback: (() -> Unit)?) {
        Log.i("PremiumHelper", "rate dialog on ${activity.javaClass.simpleName} (theme $theme)")
        callback?.invoke()
    }
}
