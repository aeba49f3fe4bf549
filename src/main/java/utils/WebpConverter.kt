package utils

import model.ConvertToAnimatedWebp
import stick.wstick.com.myapplication.AppState

/**
 * Builds the ffmpeg commands that turn a GIF or a video clip into an animated WebP sticker: 512x512
 * with transparent padding, the frame rate and time limits of AppState.config.convert_to_animated_webp,
 * and a lower quality step the more pixels the input carries. The output is outputPath with its
 * extension replaced by ".webp".
 */
class WebpConverter {

    fun buildCommand(sourcePath: String, outputPath: String, height: Int, width: Int, frameCount: Int): String {
        val config = AppState.config.convert_to_animated_webp
        return "-y -i \"$sourcePath\" ${scaleFilter(config)} -ss ${config.time_limit_start} -to ${config.time_limit_stop} " +
            "${encoder(quality(config, frameCount.toLong() * width * height))} \"${webpPath(outputPath)}\""
    }

    /** The clip from start to end ("HH:MM:SS") of a video, at the configured frame rate. */
    fun buildClipCommand(sourcePath: String, outputPath: String, start: String, end: String): String {
        val config = AppState.config.convert_to_animated_webp
        val seconds = Math.max(1, toSeconds(end) - toSeconds(start))
        return "-y -ss $start -to $end -i \"$sourcePath\" ${scaleFilter(config)} " +
            "${encoder(quality(config, seconds.toLong() * config.frame_rate * STICKER_SIZE * STICKER_SIZE))} \"${webpPath(outputPath)}\""
    }

    fun webpPath(outputPath: String): String {
        val dot = outputPath.lastIndexOf(".")
        return if (dot > outputPath.lastIndexOf("/")) outputPath.substring(0, dot) + ".webp" else "$outputPath.webp"
    }

    private fun scaleFilter(config: ConvertToAnimatedWebp) =
        "-vf fps=${config.frame_rate},scale=$STICKER_SIZE:$STICKER_SIZE:force_original_aspect_ratio=decrease,format=rgba," +
            "pad=$STICKER_SIZE:$STICKER_SIZE:(ow-iw)/2:(oh-ih)/2:color=0x00000000"

    private fun encoder(quality: Int) = "-vcodec libwebp -lossless 0 -q:v $quality -compression_level 6 -loop 0 -an -vsync 0"

    /** One full sticker frame is STICKER_SIZE² pixels: up to 10 of them keep quality_1, up to 20 quality_2 and so on. */
    private fun quality(config: ConvertToAnimatedWebp, pixels: Long): Int {
        val frames = pixels / (STICKER_SIZE * STICKER_SIZE)
        return when {
            frames <= 10 -> config.quality_1
            frames <= 20 -> config.quality_2
            frames <= 40 -> config.quality_3
            frames <= 80 -> config.quality_4
            else -> config.quality_5
        }
    }

    private fun toSeconds(time: String): Int =
        time.split(":").fold(0) { total, part -> total * 60 + (part.substringBefore(".").toIntOrNull() ?: 0) }

    companion object {
        private const val STICKER_SIZE = 512
    }
}
