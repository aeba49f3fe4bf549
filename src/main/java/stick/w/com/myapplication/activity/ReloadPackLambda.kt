/*
 * Calls the activity's static Drive-view refresh, then hides the loading indicator.
 */
package stick.w.com.myapplication.activity

class ReloadPackLambda(
    private val activity: StickerPackDetailsActivity
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        StickerPackDetailsActivity.refreshDriveViewsStatic(activity)
        activity.hideLoading()
    }
}
