/*
 * Updates the details screen after a pack change. It hides loading and sets the shared busy flag.
 * It re-enables the pack views when the activity's flag is true. It then reloads the pack from
 * storage and installs a new preview adapter on the list.
 */
package stick.w.com.myapplication.activity

import adapters.StickerPreviewAdapter
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import utils.StickerPackStorage
import com.wstick.hk.R

class RefreshAdapterLambda(
    private val activity: StickerPackDetailsActivity,
    private val stickerPack: StickerPack
) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        activity.hideLoading()
        val accessor = AppState.accessor
        accessor.busy = true
        accessor.busy = true
        // The explicit == true treats a null flag as not enabled.
        if (activity.enabledFlag == true) {
            activity.enableStickerPackViews()
        }

        val storage = StickerPackStorage()
        // Rereads the stored copy by identifier rather than using the passed object; if no pack is
        // found, the !! below throws.
        val pack = storage.getMyPack(stickerPack.identifier)
        val layoutInflater = activity.layoutInflater
        val imageSize = activity.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
        val padding = activity.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
        activity.stickerAdapter = StickerPreviewAdapter(
            activity,
            layoutInflater,
            R.drawable.sticker_placeholder,
            imageSize,
            padding,
            pack!!
        )
        activity.stickerListView!!.adapter = activity.stickerAdapter
    }
}
