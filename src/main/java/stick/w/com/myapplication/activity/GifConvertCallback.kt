/*
 * Continues sticker creation after a file's GIF check. The Boolean argument is not consulted; only
 * the extension of fileName decides the path. A non-GIF name just hides the loading indicator. A
 * .gif is handed to the activity's extractGifFrames, whose ffmpeg result arrives in
 * onFfmpegFinished. On return code 0, the WebP at outputWebpPath is appended to stickersUris and
 * sent with bitmaps to CreateNewStickerActivity.onStickersReady. Every return code ends by hiding
 * the loading indicator.
 */
package stick.w.com.myapplication.activity

import android.graphics.Bitmap
import android.net.Uri
import java.io.File
import kotlin.jvm.internal.Ref

internal class GifConvertCallback(
    private val fileName: Ref.ObjectRef<String>,
    private val activity: CreateNewStickerActivity,
    private val data: Uri?,
    private val tempPath: String,
    private val outputPath: String,
    private val stickersUris: ArrayList<Uri>,
    private val outputWebpPath: String,
    private val bitmaps: ArrayList<Bitmap>
) : Function1<Boolean?, Unit> {

    override fun invoke(p: Boolean?): Unit {
        convertGif(p)
        return Unit
    }

    fun convertGif(isGif: Boolean?) {

        // The extension runs from the last '.', so "a.b.gif" yields ".gif"; a name with no '.'
        // yields "." and is not treated as a GIF.
        val extname = "." + fileName.element!!.substringAfterLast(".", "")
        // 判断是否是gif动画
        if (extname != ".gif") {
            // The comparison is case-sensitive, so "pic.GIF" yields ".GIF" and takes this early
            // exit.
            activity.hideLoading()
            return
        }
        // 解码gif,生成多帧图，合成webp
        activity.extractGifFrames(data!!, tempPath, outputPath, { executionId: Long, returnCode: Int ->
            onFfmpegFinished(outputPath, stickersUris, outputWebpPath, activity, bitmaps, executionId, returnCode)
        })
    }

    private fun onFfmpegFinished(
        outputPath: String,
        stickersUris: ArrayList<Uri>,
        outputWebpPath: String,
        activity: CreateNewStickerActivity,
        bitmaps: ArrayList<Bitmap>,
        executionId: Long, returnCode: Int
    ) {
        // 0 means success, 255 means the execution was cancelled
        when (returnCode) {
            // Only success adds a sticker; 255 and any other code leave stickersUris unchanged.
            0 -> {
                // add to array list
                val file = File(outputPath)
                val size = file.length()
                "Async command execution completed successfully.size:$size"
                // The URI added to the sticker list points at outputWebpPath.
                val gifWebPPath = Uri.fromFile(File(outputWebpPath))
                stickersUris.add(gifWebPPath)
                CreateNewStickerActivity.onStickersReady(activity, stickersUris, bitmaps)
            }

            255 -> {
            }

            else -> {
                String.format("Async command execution failed with returnCode=%d.", returnCode)
            }
        }
        // Runs after every return code, and after onStickersReady on success.
        activity.hideLoading()
    }
}
