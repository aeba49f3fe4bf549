package utils

import android.content.Context
import android.net.Uri
import android.os.Environment
import android.provider.OpenableColumns
import java.io.File
import stick.wstick.com.myapplication.MyApplication

/**
 * The folders the app keeps its files in. The storage root is BitmapUtils.getStorageDir (the app's
 * files dir); a pack's stickers live in <root>/<identifier>, where BitmapUtils.getSavedImage reads them.
 */
object StickerStorage {
    /** Where saved stickers are exported for the user: Pictures/WSticker on shared storage. */
    @JvmStatic
    val exportDir: File
        get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "WSticker")

    /** The app's own export folder (Pictures/WSticker in its external files), apart from the user's gallery. */
    @JvmStatic
    fun getScopedExportDir(): File =
        File(MyApplication.getOrCreateInstance()!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "WSticker")

    /**
     * The folder name under parent (parent itself when name is null), made when missing; null when
     * parent is null.
     */
    @JvmStatic
    fun resolveDir(parent: File?, name: String?): File? {
        if (parent == null) return null
        val dir = if (name == null) parent else File(parent, name)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }

    /** The path of the work folder <root>/<name> (e.g. share_temp, temp_animated_webp), made when missing. */
    @JvmStatic
    fun getTempDir(context: Context, name: String): String =
        resolveDir(BitmapUtils.getStorageDir(context), name)!!.path

    /** The display name of a content URI; for other URIs its last path segment. */
    @JvmStatic
    fun getFileName(context: Context, uri: Uri): String? {
        if (uri.scheme == "content") {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                if (cursor.moveToFirst() && column >= 0) {
                    return cursor.getString(column)
                }
            }
        }
        return uri.lastPathSegment
    }
}
