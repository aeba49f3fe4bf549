/*
 * Loads a scaled WebP-type bitmap for each of the first count clip items in the intent and appends
 * it to bitmaps. It also appends the item's Uri to stickersUris, so both lists grow in the same
 * order.
 */
package stick.w.com.myapplication.activity

import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.util.ArrayList
import utils.BitmapUtils

class ClipBitmapAdder(
    private val count: Int,
    private val activity: CreateNewStickerActivity,
    private val data: Intent,
    private val bitmaps: ArrayList<Bitmap>,
    private val stickersUris: ArrayList<Uri>
) : (ClipData) -> Unit {
    override fun invoke(it: ClipData) {
        for (i in 0 until count) {
            val clipData = data.clipData
            val item = clipData?.getItemAt(i)
            // A missing clip data, item or bitmap throws through !!, and any items handled before
            // that stay in both lists.
            val mUri = item!!.uri
            val bitmap = BitmapUtils.loadScaledBitmap(activity, mUri, BitmapUtils.webpType)
            bitmaps.add(bitmap!!)
            val clipData1 = data.clipData
            val item1 = clipData1?.getItemAt(i)
            val uri1 = item1!!.uri
            stickersUris.add(uri1)
        }
    }
}
