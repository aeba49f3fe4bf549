/*
 * Loads, resizes, encodes and stores sticker images. Images arrive as URIs, files or Base64
 * strings and are decoded into bitmaps sized against a 512 target, or 96 for pngType. They leave
 * as PNG, WEBP or JPEG bytes, written into per-pack folders under the app's files directory, into
 * the export folder or into the shared picture gallery. Most methods take a type argument that is
 * compared only against pngType, and Android 7.0 and 7.1 get fixed low-quality settings instead of
 * the usual ones. Folder locations come from getStorageDir, which caches the first context's files
 * directory in the shared filesDir field, combined with StickerStorage.resolveDir. Writes and
 * deletes in those folders end with a media-scanner broadcast for the touched path.
 */
package utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log

import com.wstick.hk.R

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object BitmapUtils {
    private const val TAG = "BitmapUtils"
    private const val TEMP_STICKER_NAME = "temp_sticker.webp"

    @JvmField
    var filesDir: File? = null

    // Pads the bitmap onto a square canvas sized to its longer side
    private fun centerOnSquare(bitmap: Bitmap): Bitmap {
        // The shorter side is offset by half the difference, using integer division: a 100x61
        // input lands at y=19 on a 100x100 canvas, leaving 19 transparent rows above and 20 below.
        // A square input takes neither branch and is copied at 0,0.
        var width: Int = bitmap.width;
        var height: Int = bitmap.height;
        var x: Float = 0f;
        var y: Float = 0f;

        if (height > width) {
            x = ((height - bitmap.width) / 2).toFloat()
            width = height
        } else if (width > height) {
            y = ((width - bitmap.height) / 2).toFloat()
            height = width
        }

        // A new ARGB_8888 bitmap starts fully transparent, so the padding stays transparent; the
        // source's own config is not carried over.
        val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        val canvas = Canvas(newBitmap);

        canvas.drawBitmap(bitmap, x, y, null);
        canvas.save();
        canvas.restore();

        return newBitmap
    }

    @JvmStatic
    fun copyBitmap(bitmap: Bitmap): Bitmap? {
        // Keeps the source's config and mutability; Bitmap.copy returns null when the copy cannot
        // be made, hence the nullable result.
        return bitmap.copy(bitmap.config, bitmap.isMutable)
    }

    @JvmStatic
    @Synchronized
    fun getStorageDir(context: Context): File? {
        // Synchronized so that concurrent first calls set filesDir only once; after that the
        // context argument is ignored.
        if (filesDir == null) {
            filesDir = context.filesDir
        }
        return filesDir
    }

    /**
     * Returns degrees for the three pure-rotation EXIF orientations. Mirrored or transposed
     * orientations, a missing tag and an unreadable file all give 0, so callers can pass the
     * result to rotateBitmap unconditionally.
     */
    private fun getExifRotation(imgPath: String): Int {
        var rotation = 0
        try {
            val exif = ExifInterface(imgPath)
            val orientation: Int = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL
            )
            rotation = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> 90
                ExifInterface.ORIENTATION_ROTATE_180 ->  180
                ExifInterface.ORIENTATION_ROTATE_270 ->  270
                else -> 0
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return rotation
    }

    /**
     * Null passes through as null. For 90 or 270 the result swaps width and height, so 400x300
     * becomes 300x400; filter true smooths the rotated pixels.
     */
    private fun rotateBitmap(bitmap: Bitmap?, rotationAngle: Int): Bitmap? {
        if (bitmap == null) return null
        val width = bitmap.width
        val height = bitmap.height
        val matrix = Matrix()
        matrix.postRotate(rotationAngle.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
    }

    /**
     * Reads the whole stream into memory before encoding; an IOException from opening or reading
     * yields an empty string instead of propagating.
     */
    fun encodeUriToBase64(context: Context, uri: Uri): String {
        try {
            val inputStream = context.contentResolver.openInputStream(uri)
            val encoded = Base64.encodeToString(inputStream?.use { it.readBytes() }, Base64.DEFAULT)
            // Base64.DEFAULT wraps its output at 76 characters, so the line breaks are removed to
            // return a single-line string.
            return encoded.replace("\n", "")
        } catch (e: IOException) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * Round-trips through encoded bytes, so the returned bitmap carries the loss of the chosen
     * format and quality; srcBitmap must be non-null or the !! throws.
     */
    fun recompress(
        srcBitmap: Bitmap?,
        quality: Int,
        imgFormat: Bitmap.CompressFormat
    ): Bitmap {
        val baos = ByteArrayOutputStream()
        srcBitmap!!.compress(imgFormat, quality, baos)
        val isBm = ByteArrayInputStream(baos.toByteArray())
        return BitmapFactory.decodeStream(isBm)
    }


    /**
     * pngType selects PNG and any other type selects WEBP; Android 7.x uses quality 20 and other
     * versions 80, a value that lossless PNG encoding does not use. The context parameter is not
     * read.
     */
    fun encodeBitmapToBase64(context: Context, bitmap: Bitmap, type: Int): String {

        val os = ByteArrayOutputStream();
        if (pngType == type) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 20, os);
            } else {
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, os);
            }
        } else {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 20, os);
            } else {
                bitmap.compress(Bitmap.CompressFormat.WEBP, 80, os);
            }
        }

        val encoded = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT)
        return encoded.replace("\n", "")
    }

    /**
     * Overwrites file with the receiver's bytes; use closes both streams even when the copy
     * throws. As a member extension it is callable only inside BitmapUtils or with the object in
     * scope.
     */
    fun File.copyFile(file: File) {
        FileInputStream(this).use { input ->
            FileOutputStream(file).use { output ->
                input.copyTo(output)
            }
        }
    }


    /**
     * Nothing happens when resolveDir yields null; otherwise the folder is removed and the scanner
     * is told about the now-missing path.
     */
    fun deleteStickerFolder(context: Context, stickersFolderName:String) {
        val folder = StickerStorage.resolveDir(BitmapUtils.getStorageDir(context),stickersFolderName)
        folder?.let {
            deleteRecursively(folder)
            // Notify the MediaScanner about the deleted folder
            val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            intent.data = Uri.fromFile(folder)
            context.sendBroadcast(intent)
        }
    }

     /**
      * Works depth-first, because File.delete cannot remove a non-empty directory, so children
      * must go before their parent. Failures are not reported; the debug line prints whether each
      * child still exists, which is false after a successful delete.
      */
     fun deleteRecursively(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles().forEach { file ->
                deleteRecursively(file)
                var result = file.exists()
                Log.d(TAG, "deleteFolder delete file exist:$result")
            }
        }
        fileOrDirectory.delete()
    }

    /**
     * Uses the physical horizontal dpi, not the density bucket, so results follow the real screen:
     * 10 dp at xdpi 320 gives round(10*320/160) = 20 px.
     */
    fun dpToPx(dp: Float, context: Context): Int {
        val densityDpi: Float = context.getResources().getDisplayMetrics().xdpi
        return Math.round(dp * (densityDpi / DisplayMetrics.DENSITY_DEFAULT))
    }


    /**
     * Decodes in two passes: the first reads only bounds, and the second decodes with a sample
     * size; scaleDown then brings the result to exact targets. Every failure, including a null
     * decode hitting the !!, is logged and returns null.
     */
    fun loadScaledBitmap(context: Context, uri: Uri, type: Int): Bitmap? {
        Log.d(TAG, "getBitmap:${uri.path}, typr:${type}")

        // 96 for pngType and 512 otherwise; this is the size the shorter side is kept at or above,
        // not a maximum.
        var expectedSize = 512
        if (pngType == type) {
            expectedSize = 96;
        }
        val options = BitmapFactory.Options()
        try {
            options.inPurgeable = true
            options.inInputShareable = true
            options.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            val widthPrescaled = options.outWidth
            val heightPrescaled = options.outHeight
            val widthPostscaled = widthPrescaled / expectedSize
            val heightPostscaled = heightPrescaled / expectedSize
            // Taking the min keeps the shorter side at or above expectedSize after dividing. A
            // 500x300 source with expectedSize 96 gives 5 and 3, so the factor is 3 and the
            // targets are 166x100. A source smaller than expectedSize gives 0, and Math.max(1,
            // ...) then keeps its original size.
            val scalingFactor = Math.min(widthPostscaled, heightPostscaled)
            options.inJustDecodeBounds = false
            // The decoder treats 0 and 1 alike and rounds other values down to a power of two, so
            // a factor of 3 decodes at half size.
            options.inSampleSize = scalingFactor
            options.inPurgeable = true
            var bitmap: Bitmap? = context.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            // The targets are the original bounds divided by the scaling factor, so the decoder's
            // rounding is finished: a 1024x768 decode of a 2048x1536 source comes back as 682x512.
            bitmap = scaleDown(bitmap!!, widthPrescaled / Math.max(1, scalingFactor), heightPrescaled / Math.max(1, scalingFactor), false)
            Log.d(
                TAG,
                "compress:${bitmap.getAllocationByteCount() / 1024} KB, ${bitmap.height}, ${bitmap.width}"
            );
            return bitmap
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Log.e("FileNotFoundException", "FileNotFoundException:" + e)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", "Exception:" + e)
        }
        return null
    }


    /**
     * Repeats loadScaledBitmap's bounds, sample and scale steps. It then tries to decode the file
     * at uri.path, rotate it by its EXIF orientation and recompress it as JPEG at quality 30. An
     * exception in that second stage keeps whichever bitmap it had reached, so the result may be
     * unrotated or not recompressed.
     */
    fun loadBitmapWithFallback(context: Context, uri: Uri, type: Int): Bitmap? {
        Log.d(TAG, "getBitmap:${uri.path}, typr:${type}")

        var expectedSize = 512
        if (pngType == type) {
            expectedSize = 96;
        }
        val options = BitmapFactory.Options()
        try {
            options.inPurgeable = true
            options.inInputShareable = true
            options.inJustDecodeBounds = true
            context.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            val heightPrescaled = options.outHeight
            val widthPrescaled = options.outWidth
            val widthPostscaled = widthPrescaled / expectedSize
            val heightPostscaled = heightPrescaled / expectedSize
            val scalingFactor = Math.min(widthPostscaled, heightPostscaled)
            options.inJustDecodeBounds = false
            options.inSampleSize = scalingFactor
            options.inPurgeable = true
            var bitmap: Bitmap? = context.contentResolver.openInputStream(uri).use {
                BitmapFactory.decodeStream(it, null, options)
            }
            bitmap = scaleDown(bitmap!!, widthPrescaled / Math.max(1, scalingFactor), heightPrescaled / Math.max(1, scalingFactor), false)

            // Re-decode from the file path, applying the EXIF rotation and JPEG recompression
            try {
                // When uri.path names no readable file, decodeFile returns null and the first
                // decode is kept, rotated and recompressed instead.
                bitmap = BitmapFactory.decodeFile(uri.path) ?: bitmap

                // A null uri.path throws here and lands in the inner catch, leaving the bitmap as
                // it stood before this line.
                val rotation: Int = getExifRotation(uri.path!!)
                bitmap = rotateBitmap(bitmap, rotation)


                // JPEG has no alpha channel, so transparent areas lose their transparency here;
                // recompress also decodes the bytes back into a new bitmap.
                bitmap = recompress(bitmap, 30, Bitmap.CompressFormat.JPEG)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            Log.d(
                TAG,
                "compress:${bitmap!!.getAllocationByteCount() / 1024} KB, ${bitmap.height}, ${bitmap.width}"
            );
            return bitmap
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            Log.e("FileNotFoundException", "FileNotFoundException:" + e)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", "Exception:" + e)
        }
        return null
    }

    /**
     * Looks for fileName inside the identifier's folder under the storage root. A missing file
     * returns the launcher icon's bitmap as a placeholder; a file that exists but cannot be
     * decoded returns null.
     */
    fun getSavedImage(context: Context, identifier: Uri, fileName: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        val errorBitmap = context.getDrawable(R.drawable.ic_launcher)
        val identifierFolder: File? = StickerStorage.resolveDir(getStorageDir(context), identifier.toString())
        // Both Uris are inserted through their string form, so fileName contributes its toString
        // value, not its path.
        val file = File(identifierFolder?.path + File.separator + fileName)
        Log.d(
            TAG,
            "getSavedImage::$identifierFolder, $identifierFolder, $file"
        );
        if (!file.exists()) {
            Log.d(
                TAG,
                "getSavedImage WSticker/$identifier/$fileName not exist"
            );
            return (errorBitmap as BitmapDrawable).bitmap
        }
        Log.d(
            TAG,
            "getSavedImage:" + File.separator + identifier.path + File.separator + fileName.path
        );
        try {
            bitmap = BitmapFactory.decodeFile(file.toString())
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return (errorBitmap as BitmapDrawable).bitmap
        }
        return bitmap
    }

    /**
     * These are the type codes. Methods here test only for pngType, so webpType and every other
     * value take the non-PNG branches.
     */
    val webpType: Int = 1

    val pngType: Int = 0

    /**
     * Copies the bytes at savedWebpPath without decoding or recompressing them, so the animation
     * is kept as it is. A missing source or an unwritable target throws from copyFile to the
     * caller.
     */
    fun saveAnimatedSticker(
        context: Context,
        stickersFolderName: String,
        fileName: String,
        savedWebpPath: String
    ): Uri {
        val identifierFolder: File? = StickerStorage.resolveDir(getStorageDir(context), stickersFolderName)
        val file = File(identifierFolder?.path + File.separator + fileName)
        // The saved webp goes through the temp folder before landing in the sticker folder
        val tempFile = File("${StickerStorage.getTempDir(context, "temp_animated_webp")}${File.separator}$fileName")
        File(savedWebpPath).copyFile(tempFile)
        tempFile.copyFile(file)

        val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val uri = Uri.fromFile(file)
        sendBackImage.data = uri
        context.sendBroadcast(sendBackImage)
        return uri
    }

    /**
     * data must carry a filesystem path, and a path that names no file makes copyFile throw. An
     * existing file of the same name in the export folder is overwritten.
     */
    fun exportFile(context: Context, data: Uri, filename: String) {
        val targetFile = File(StickerStorage.resolveDir(StickerStorage.exportDir, null)?.absolutePath + "/" + filename)
        File(data.path).copyFile(targetFile)

        val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        sendBackImage.data = Uri.fromFile(targetFile)
        context.sendBroadcast(sendBackImage)
    }

  /**
   * Pads the bitmap to a square, fits it to maxImageSize, searches for a quality whose encoding
   * fits maxFileSize, then writes WEBP and returns the file Uri. The search output is discarded;
   * only the chosen quality reaches the final write.
   */
  fun saveStickerImage(
        context: Context,
        stickersFolderName: String,
        fileName: String,
        bitmap: Bitmap,
        type: Int
    ): Uri {
        var realImage = centerOnSquare(bitmap)
        var maxImageSize = 512
        if (type == pngType) {
            maxImageSize = 96;
        }
        // On a square input this yields exactly maxImageSize on each side. OPTIONS_RECYCLE_INPUT
        // can recycle only the padded copy, never the caller's bitmap, since centerOnSquare always
        // creates a new one.
        realImage = ThumbnailUtils.extractThumbnail(realImage, maxImageSize, maxImageSize, ThumbnailUtils.OPTIONS_RECYCLE_INPUT)

        val identifierFolder: File? = StickerStorage.resolveDir(getStorageDir(context), stickersFolderName)
        val file = File(identifierFolder?.path + File.separator + fileName)
        Log.d(
            TAG,
            "c:${identifierFolder?.path}${File.separator}${fileName}, ${
                Uri.fromFile(file)
            }"
        );
        // Starts at 104 so the first pass encodes at 99. It then steps 94, 89, 84, ... down to 4,
        // and the loop ends once output falls below the limit or quality can fall no further.
        var quality = 104
        // Byte limits for the encoded output: 51200 for pngType and 102400 for other types.
        var maxFileSize = 51200
        if (type == pngType) {
            maxFileSize = 51200;

        } else {
            maxFileSize = 102400;
        }
        // compressedSize starts at the limit so the loop below always runs at least once.
        var compressedSize = maxFileSize
        // Android 7.x gets a single fixed-quality pass instead of the size loop
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            val output = ByteArrayOutputStream()
            Log.d(TAG, "Quality: 99")
            if (type == pngType) {
                realImage.compress(Bitmap.CompressFormat.PNG, 99, output)
            } else {
                Log.d(TAG, "compressedSize: $compressedSize, maxFileSize:$maxFileSize")
                realImage.compress(Bitmap.CompressFormat.WEBP, 20, output)
            }
        } else {
            // A WEBP whose first pass at 99 comes to 80000 bytes stops at once with quality 99.
            // PNG output does not change with quality, so a PNG above 51200 bytes runs every pass
            // and leaves through the break with quality 4.
            while (compressedSize >= maxFileSize) {
                val output = ByteArrayOutputStream()
                if (quality > 4) {
                    quality -= 5
                } else break // Decrementing the quality by 5 while quality > 4
                Log.d(TAG, "Quality: $quality")
                if (type == pngType) {
                    realImage.compress(Bitmap.CompressFormat.PNG, quality, output)
                } else {
                    realImage.compress(Bitmap.CompressFormat.WEBP, quality, output)
                }
                compressedSize = output.toByteArray().size
                Log.d(TAG, "compressedSize: $compressedSize, maxFileSize:$maxFileSize")
            }
        }

        // realImage is already maxImageSize square here, so the ratio is 1 and the dimensions do
        // not change.
        realImage = scaleDown(realImage, maxImageSize, maxImageSize, false)

        Log.d(TAG, "scaleDown bitmap h :${realImage?.height}, w:${realImage?.width}");

        val fos: OutputStream?
        try {
            fos = ByteArrayOutputStream();
            // The file is always written as WEBP, even for pngType: quality 20 on Android 7.x, 75
            // elsewhere, or lower when the loop above needed a lower quality to fit the limit.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                realImage?.compress(Bitmap.CompressFormat.WEBP, 20, fos);
            } else {
                // Caps quality at 75: a search ending at 99 writes 75, and one ending at 39 writes
                // 39.
                realImage?.compress(Bitmap.CompressFormat.WEBP, Math.min(quality, 75), fos);
            }
            // A write IOException is only logged; the broadcast still runs and the Uri is returned
            // whether or not the file was written.
            FileOutputStream(file).use { it.write(fos.toByteArray()) }
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        sendBackImage.data = Uri.fromFile(file)
        context.sendBroadcast(sendBackImage)
        return Uri.fromFile(file)
    }

   /**
    * Overwrites any existing stickerFile using an 8 KiB buffer, then deletes the source, so the
    * call moves the file. If copyTo throws, the exception reaches the caller and the source is not
    * deleted.
    */
   fun importSticker(
        context: Context,
        stickersFolderName: String,
        fileName: String,
        file: File
    ): Uri {
        val identifierFolder: File? = StickerStorage.resolveDir(getStorageDir(context), stickersFolderName)
        val stickerFile = File(identifierFolder?.path + File.separator + fileName)
        file.copyTo(stickerFile, true, 8 * 1024)
        file.deleteRecursively()

        val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        sendBackImage.data = Uri.fromFile(stickerFile)
        context.sendBroadcast(sendBackImage)
        return Uri.fromFile(stickerFile)


    }

   /**
    * Encodes without resizing: PNG for pngType and WEBP otherwise, at quality 20 on Android 7.x
    * and 80 elsewhere. The bitmap is recycled afterwards, even after a logged IOException, so
    * callers must not draw or reuse it after this call.
    */
   fun savePictureToFolder(context: Context, stickersFolderName: String, fileName: String, bitmap: Bitmap, type: Int): Uri {
        val identifierFolder: File? = StickerStorage.resolveDir(getStorageDir(context), stickersFolderName)
         val file = File(identifierFolder?.path + File.separator + fileName)
         Log.d(TAG, "scaleDown bitmap h :${bitmap.height}, w:${bitmap.width}");

        val fos: OutputStream?
        try {
            fos = ByteArrayOutputStream();
            if (pngType == type) {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 20, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 80, fos);
                }
            } else {
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N || Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 20, fos);
                } else {
                    bitmap.compress(Bitmap.CompressFormat.WEBP, 80, fos);
                }
            }


             Log.d(
                 TAG,
                 "savePictureRaw:${fos.toByteArray().size / 1024} KB, ${bitmap.height}, ${bitmap.width}"
             );
            val out = FileOutputStream(file)
            out.write(fos.toByteArray())
            out.close()
            fos.flush()
            fos.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        bitmap.recycle()

        val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        sendBackImage.data = Uri.fromFile(file)
        context.sendBroadcast(sendBackImage)
        return Uri.fromFile(file)
    }

   /**
    * On Android 10 and later it inserts a MediaStore image under Pictures/WSticker and returns its
    * content Uri; earlier versions write a file under the export folder for pack and return a file
    * Uri. Both paths encode PNG at quality 100 with no resizing.
    */
   fun savePictureToGallery(
        context: Context,
        pack: String?,
        fileName: String,
        bitmap: Bitmap
    ): Uri {
       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Get a ContentResolver instance.
            val resolver = context.contentResolver

            val mimeType = "image/png"

            // Define the content values
            val contentValues = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, mimeType)
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "WSticker")
                put(MediaStore.MediaColumns.IS_PENDING, 1) // Set to 1 to mark as pending while saving
            }

            var outputStream: OutputStream? = null
            var uri: Uri? = null
            try {
                // Insert the content values into MediaStore and obtain the URI of the new media item.
                uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                if (uri == null) {
                    throw IOException("Failed to create new MediaStore record.")
                }
                // Open an output stream to write the image data to the new media item.
                outputStream = resolver.openOutputStream(uri)
                if (outputStream == null) {
                    throw IOException("Failed to get output stream.")
                }
                // Compress the Bitmap image as PNG and write it to the output stream.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)) {
                    throw IOException("Failed to save bitmap.")
                }
                // Returning here still runs finally first, which closes the stream before
                // IS_PENDING goes to 0, so other apps see the image only after its bytes are
                // written.
                return uri
            } catch (e: IOException) {
                // Remove the incomplete media item
                if (uri != null) {
                    resolver.delete(uri, null, null)
                }
                // The failure is wrapped and rethrown, so on this path errors reach the caller,
                // whereas the pre-Q branch only logs them.
                throw IOException(e)
            } finally {
                outputStream?.close()
                // Update the media item as not pending
                contentValues.clear()
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                // uri is null only when the insert itself failed, and then no update is attempted.
                uri?.let { resolver.update(it, contentValues, null, null) }
            }
        } else {
           // pack may be null and is handed to StickerStorage.resolveDir as it is.
           val file = File(StickerStorage.resolveDir(StickerStorage.exportDir, pack)?.path + File.separator + fileName)
           Log.d(TAG, "scaleDown bitmap h :${bitmap.height}, w:${bitmap.width}");

           val fos: OutputStream?
           try {
               fos = ByteArrayOutputStream();
               bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);

               Log.d(
                   TAG,
                   "savePictureRaw:${fos.toByteArray().size / 1024} KB, ${bitmap.height}, ${bitmap.width}"
               );
               // An IOException here is only logged; the scanner broadcast and the returned file
               // Uri still happen.
               val out = FileOutputStream(file)
               out.write(fos.toByteArray())
               out.close()
           } catch (e: IOException) {
               e.printStackTrace()
           }

           val sendBackImage = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
           sendBackImage.data = Uri.fromFile(file)
           context.sendBroadcast(sendBackImage)
           return Uri.fromFile(file)
       }
    }

    /**
     * Fits the bitmap inside maxWidth by maxHeight while keeping its aspect ratio, using the
     * tighter of the two ratios: 1024x768 into 512x512 gives ratio 0.5 and 512x384. A ratio above
     * 1 enlarges the bitmap, and filter selects bilinear smoothing.
     */
    fun scaleDown(realImage: Bitmap, maxWidth: Int, maxHeight: Int, filter: Boolean): Bitmap {
        val ratio = Math.min(
            maxWidth.toFloat() / realImage.width,
            maxHeight.toFloat() / realImage.height
        )
        val scaledWidth = Math.round(realImage.width * ratio)
        val scaledHeight = Math.round(ratio * realImage.height)
        return Bitmap.createScaledBitmap(
            realImage, scaledWidth,
            scaledHeight, filter
        )
    }

    /**
     * Reverses the encode methods above. Base64.decode throws IllegalArgumentException on
     * malformed input, and the context parameter is not read.
     */
    fun decodeBase64Bitmap(context: Context, base64: String): Bitmap {
        val imageAsBytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
    }

    /**
     * Does the same decode as decodeBase64Bitmap, wrapped with the context's resources so the
     * drawable takes the display's density.
     */
    fun decodeBase64Drawable(context: Context, base64: String): Drawable? {
        val imageAsBytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
        val bmp = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.size)
        return BitmapDrawable(context.resources, bmp)
    }

    /**
     * Creates or truncates the file at filePath and writes data in one call; use closes the stream
     * even when writing fails, and errors propagate to the caller.
     */
    fun writeBytesToFile(data: ByteArray, filePath: String) {
        FileOutputStream(filePath).use { outputStream ->
            outputStream.write(data)
        }
    }


}
