/*
 * Rewrites the first count stickers of the activity's pack in the webpType format and rebuilds the
 * pack's sticker list from them. For each slot it loads the saved image and swaps in the shared
 * pending edit bitmap when the slot matches. It then saves the result and recycles it. The new
 * list holds only file names.
 */
package stick.w.com.myapplication.activity

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import model.Sticker
import stick.wstick.com.myapplication.AppState
import utils.BitmapUtils

class SaveStickersLambda(
    private val context: Context,
    private val activity: StickerPackDetailsActivity
) : (Int) -> Unit {
    override fun invoke(count: Int) {
        val stickers = ArrayList<Sticker>()
        // count must not exceed the pack's sticker count, or the index lookup throws. With 0 the
        // pack ends up with an empty list.
        for (index in 0 until count) {
            val identify = Uri.parse(activity.stickerPack!!.identifier)
            val name = Uri.parse(activity.stickerPack!!.stickers[index].imageFileName)
            val loaded = BitmapUtils.getSavedImage(context, identify, name)!!
            val accessor = AppState.accessor
            // A pending bitmap for this slot replaces the saved image once, then is cleared
            val bitmap: Bitmap? = if (index == accessor.editIndex && accessor.editBitmap != null) {
                // Copied before the recycle so the saved bitmap stays usable; editIndex -1 never
                // matches a later index.
                val b = BitmapUtils.copyBitmap(accessor.editBitmap!!)
                accessor.editBitmap!!.recycle()
                accessor.editBitmap = null
                accessor.editIndex = -1
                b
            } else {
                // An immutable copy is saved, so the recycle below never affects the loaded
                // bitmap.
                loaded.copy(loaded.config, false)
            }
            val fileName = activity.stickerPack!!.stickers[index].imageFileName
            BitmapUtils.saveStickerImage(
                activity,
                activity.stickerPack!!.identifier,
                fileName,
                bitmap!!,
                BitmapUtils.webpType
            )
            bitmap.recycle()
            val item = Sticker()
            item.imageFileName = fileName
            stickers.add(item)
        }
        // The list is assigned only after the loop, so a failure partway through leaves the old
        // list in place.
        activity.stickerPack!!.stickers = stickers
    }
}
