package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import java.util.ArrayList
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.channels.awaitClose
import utils.BitmapUtils
import utils.StickerStorage
import utils.WebpConverter

class MultiPhotoLoader(
    private val count: Int,
    private val data: Intent,
    private val activity: CreateNewStickerActivity,
    private val bitmaps: ArrayList<Bitmap>
) {
    /**
     * On success the bitmap is added before the path is sent; otherwise an empty string is sent.
     * Either way each item emits once.
     */
    private fun onCommandResult(activity: CreateNewStickerActivity, uri: Uri?, list: ArrayList<Bitmap>, channel: SendChannel<String>, webpPath: String, executionId: Long, returnCode: Int) {
        // Return code 0 means the conversion succeeded, 255 that it was cancelled
        when (returnCode) {
            0 -> {
                val bitmap = BitmapUtils.loadScaledBitmap(activity, uri!!, BitmapUtils.webpType)
                list.add(bitmap!!)
                channel.trySend(webpPath)
            }

            else -> {
                if (returnCode != 255) {
                    String.format(
                        "Async command execution failed with returnCode=%d.",
                        returnCode
                    )
                }
                // Still sends one value, so the collector's countdown reaches zero when a
                // conversion fails or is cancelled.
                channel.trySend("")
            }
        }
    }

    fun load(): Flow<String> = channelFlow {
        for (j in 0 until count) {
            val clipData = data.clipData
            val item = clipData?.getItemAt(j)
            val uri = item!!.uri
            val fileName = StickerStorage.getFileName(activity, uri!!)!!
            // Extension is everything from the last dot, e.g. "a.b.gif" gives ".gif"; a name with
            // no dot gives ".", which is not treated as a GIF.
            val extension = "." + fileName.substringAfterLast(".", "")
            if (extension == ".gif") {
                val tempPath =
                    StickerStorage.getTempDir(activity, "share_temp") + "/" + StickerStorage.getFileName(
                        activity,
                        uri
                    )
                val outputPath =
                    StickerStorage.getTempDir(activity, "temp_animated_webp") + "/" + StickerStorage.getFileName(
                        activity,
                        uri
                    )
                // The name's extension becomes ".webp", e.g. "x/cat.gif" becomes "x/cat.webp", the
                // file the GIF conversion writes.
                val webpPath = WebpConverter().webpPath(outputPath)

                activity.convertGif(uri, tempPath, outputPath) { executionId, returnCode ->
                    onCommandResult(activity, uri, bitmaps, this@channelFlow, webpPath, executionId, returnCode)
                }
            } else {
                // Non-GIF items emit an empty string at once so they still count toward the total.
                trySend("")
            }
        }
        // Suspends until take(count) below has the last item, so conversion callbacks that finish
        // later can still send.
        awaitClose(NoOpAction)
    }.take(count)
}
