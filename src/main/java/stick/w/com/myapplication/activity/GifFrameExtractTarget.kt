/*
 * Glide target that, once a GIF resource is ready, reaches its GifDecoder through the drawable's
 * private state by reflection. It then starts an asynchronous ffmpeg run from sourcePath to
 * outputPath. The command comes from WebpConverter.buildCommand using the decoder's height, width
 * and frame count. Completion is reported to the supplied ExecuteCallback. Any exception, such as
 * a missing private field, is only printed, and in that case the callback never fires.
 */
package stick.w.com.myapplication.activity

import android.graphics.drawable.Drawable
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.gifdecoder.GifDecoder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import utils.WebpConverter

class GifFrameExtractTarget(
    private val sourcePath: String,
    private val outputPath: String,
    private val executeCallback: ExecuteCallback
) : CustomTarget<GifDrawable>() {
    // Extract frames from gif
    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        try {
            // Reach the drawable's gif decoder through reflection
            val constantState = resource.constantState
            // getDeclaredField searches only this exact class, not its superclasses, and throws
            // NoSuchFieldException if the field is absent.
            val frameLoaderField =
                constantState!!.javaClass.getDeclaredField("frameLoader")
            // Required to read a private field; without it the get throws IllegalAccessException.
            frameLoaderField.isAccessible = true
            val frameLoader = frameLoaderField[constantState]
            val gifDecoderField =
                frameLoader!!.javaClass.getDeclaredField("gifDecoder")
            gifDecoderField.isAccessible = true
            val gifDecoder = gifDecoderField[frameLoader] as GifDecoder
            var i = 0
            val framesCount = gifDecoder.frameCount
            while (i < framesCount) {
                val bitmap = gifDecoder.nextFrame
                i++
            }
            val width = gifDecoder.width
            val height = gifDecoder.height
            val frameCount = gifDecoder.frameCount
            val width1 = gifDecoder.width
            val height1 = gifDecoder.height
            "getFrameCount:" + frameCount + ", " + width1 + ", " + height1 + ", " + height + ", " + width
            // Height is passed before width in this call.
            val command = WebpConverter().buildCommand(sourcePath, outputPath, height, width, gifDecoder.frameCount)
            // Returns at once; executeCallback later receives the execution id and return code.
            FFmpeg.executeAsync(command, executeCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The target keeps no reference to the resource, so clearing has nothing to release.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
