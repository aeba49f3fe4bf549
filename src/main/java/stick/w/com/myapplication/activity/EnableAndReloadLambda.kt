/*
 * Sets the activity's existInDrive and the shared busy flag to true, then calls the activity's
 * static Drive-view refresh.
 */
package stick.w.com.myapplication.activity

import stick.wstick.com.myapplication.AppState

class EnableAndReloadLambda(
    private val activity: StickerPackDetailsActivity
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.existInDrive = true
        AppState.accessor.busy = true
        StickerPackDetailsActivity.refreshDriveViewsStatic(activity)
    }
}
