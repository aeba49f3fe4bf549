package utils

import android.view.View

object ViewUtils {
    /** Lays the view out and draws it again. */
    @JvmStatic
    fun updateView(view: View) {
        view.requestLayout()
        view.invalidate()
    }
}
