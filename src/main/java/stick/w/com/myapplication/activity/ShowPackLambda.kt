/*
 * Shows the stored pack on the details screen. It hides loading, sets the shared busy flag and
 * re-enables the pack views if the activity's flag is true. It then builds a preview adapter from
 * the pack reread from storage and attaches it to the list.
 */
package stick.w.com.myapplication.activity

import adapters.StickerPreviewAdapter
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import utils.StickerPackStorage
import com.wstick.hk.R

class ShowPackLambda(
    private val activity: StickerPackDetailsActivity,
    private val stickerPack: StickerPack
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.hideLoading()
        val accessor = AppState.accessor
        accessor.busy = true
        accessor.busy = true
        // Comparing with true makes a null flag count as false.
        if (activity.enabledFlag == true) {
            activity.enableStickerPackViews()
        }

        val storage = StickerPackStorage()
        // Loads by identifier from storage; a missing pack makes the !! below throw.
        val loaded = storage.getMyPack(stickerPack.identifier)
        val layoutInflater = activity.layoutInflater
        val size = activity.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
        activity.stickerAdapter = StickerPreviewAdapter(
            activity,
            layoutInflater,
            R.drawable.sticker_placeholder,
            size,
            padding,
            loaded!!
        )
        activity.stickerListView!!.adapter = activity.stickerAdapter
    }
}
