/*
 * Connects a MultiPhotoLoader and a MultiPhotoCollector that share the same bitmaps list, then
 * collects the loader's flow. The list refresh fires only if process reaches zero within count
 * emissions.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class MultiPhotoProcessor(
    private val count: Int,
    private val data: Intent,
    private val activity: CreateNewStickerActivity,
    private val bitmaps: ArrayList<Bitmap>,
    private val process: Ref.IntRef,
    private val stickersUris: ArrayList<Uri>
) {
    suspend fun processPhotos() {
        val loader = MultiPhotoLoader(count, data, activity, bitmaps)
        val collector = MultiPhotoCollector(process, stickersUris, activity, bitmaps)
        // Suspends until the flow has delivered count values.
        loader.load().collect(collector)
    }
}
