/*
 * Counts down the shared remaining counter for each path the loader emits and turns non-empty
 * paths into file Uris. When the counter reaches zero, it hides loading and refreshes the sticker
 * list.
 */
package stick.w.com.myapplication.activity

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import java.util.ArrayList
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Ref

class MultiPhotoCollector(
    private val remaining: Ref.IntRef,
    private val stickersUris: ArrayList<Uri>,
    private val activity: CreateNewStickerActivity,
    private val bitmaps: ArrayList<Bitmap>
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
            remaining.element--
            if (!value.isNullOrEmpty()) {
                val file = File(value)
                stickersUris.add(Uri.fromFile(file))
            }

            // Empty values still count down. For example, with remaining at 3 and emissions "",
            // "/a.webp", "", the refresh fires with one new Uri.
            if (remaining.element == 0) {
                activity.hideLoading()
                activity.runOnUiThread {
                    CreateNewStickerActivity.refreshStickerList(activity, stickersUris, bitmaps)
                }
            }

    }
}
