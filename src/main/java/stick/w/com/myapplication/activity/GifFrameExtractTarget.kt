package stick.w.com.myapplication.activity

import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.load.resource.gif.GifDrawable
import p1.e_2
import t1.h_2
import u1.f_2
import utils.WebpConverter

/**
 * When Glide delivers the GIF, this reads the frame count and size from its decoder and starts an
 * async ffmpeg run from sourcePath to outputPath.
 */
class GifFrameExtractTarget(
    private val sourcePath: String,
    private val outputPath: String,
    private val executeCallback: ExecuteCallback
) : h_2<GifDrawable>() {
    // Extract frames from gif
    override fun onResourceReady(resource: GifDrawable, transition: f_2<in GifDrawable>?) {
        try {
            // Reach the drawable's gif decoder through reflection
            val constantState = resource.constantState
            // This depends on the private field names "frameLoader" and "gifDecoder". If either is
            // missing, the exception is caught below and no conversion starts.
            val declaredField =
                constantState!!.javaClass.getDeclaredField("frameLoader")
            declaredField.isAccessible = true
            val frameLoader = declaredField[constantState]
            val declaredField2 =
                frameLoader!!.javaClass.getDeclaredField("gifDecoder")
            declaredField2.isAccessible = true
            val gifDecoder = declaredField2[frameLoader] as e_2
            var i = 0
            val framesCount = gifDecoder.frameCount
            while (i < framesCount) {
                val bitmap = gifDecoder.b()
                i++
            }
            val width = gifDecoder.q()
            val height = gifDecoder.o()
            val frameCount = gifDecoder.frameCount
            val width1 = gifDecoder.q()
            val height1 = gifDecoder.o()
            "getFrameCount:" + frameCount + ", " + width1 + ", " + height1 + ", " + height + ", " + width
            // Height is passed before width.
            val command = WebpConverter().buildCommand(sourcePath, outputPath, height, width, gifDecoder.frameCount)
            FFmpeg.executeAsync(command, executeCallback)
        } catch (e: Exception) {
            // On any failure, executeCallback is never invoked.
            e.printStackTrace()
        }
    }
}
