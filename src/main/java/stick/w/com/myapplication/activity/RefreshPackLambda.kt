/*
 * Has the activity's update receiver run refreshPackDrive on the current pack with false; the
 * activity's pack must be non-null.
 */
package stick.w.com.myapplication.activity

class RefreshPackLambda(
    private val receiver: StickerPackDetailsActivity.PackUpdateReceiver,
    private val activity: StickerPackDetailsActivity
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        receiver.refreshPackDrive(
            activity.stickerPack!!,
            false
        )
    }
}
