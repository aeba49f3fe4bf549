/*
 * For each pack JSON string, creates the share_temp folder if needed and stores the JSON in a file
 * named after the pack. The upload targets the activity pack's Drive file id, not the parsed
 * pack's. On success, the activity's pack is saved locally and the list refreshed on the main
 * thread through RefreshAdapterLambda. On failure a toast is shown, and either way loading is
 * hidden.
 */
package stick.w.com.myapplication.activity

import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import model.StickerPack
import utils.StickerPackStorage
import utils.BitmapUtils
import android.widget.Toast
import com.wstick.hk.R
import java.io.File
import java.io.FileOutputStream
import utils.GsonProvider

class UploadPackFilesLambda(
    private val activity: StickerPackDetailsActivity,
    private val stickerPack: StickerPack
) : (ArrayList<String>) -> Unit {
    override fun invoke(files: ArrayList<String>) {
        // Each pack JSON is written to a temp file and uploaded to Drive
        for (index in files.indices) {
            // Only the pack name is taken from the parsed object; the raw string is what gets
            // written.
            val pack = Gson().fromJson(files[index], StickerPack::class.java)
            val name = pack.name
            val sep = File.separator
            val outputDir = File(BitmapUtils.getStorageDir(activity), "WSticker${sep}share_temp")
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }
            // The name comes from the JSON, so it can contain path parts. For example, "../x"
            // gives share_temp/../x.json, whose canonical parent is WSticker, so the check below
            // skips it.
            val filePath = File("${BitmapUtils.getStorageDir(activity)}", "WSticker${sep}share_temp/$name.json")
            if (!isInsideDir(outputDir, filePath)) {
                continue
            }
            FileOutputStream(filePath).use {
                it.write(files[index].toByteArray(Charsets.UTF_8))
            }
            val metadata = com.google.api.services.drive.model.File()
            // If getDriveHelper returns null, the file is written but nothing is uploaded.
            DriveHolder.getDriveHelper()?.let {
                val id = stickerPack.googleDriveFileId
                it.uploadFile(
                    id,
                    metadata,
                    filePath
                ).addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        // Saves the activity's pack, not the parsed one, once the upload succeeds.
                        val json = GsonProvider.createGson()!!.toJson(stickerPack)
                        StickerPackStorage().writeJson(stickerPack.identifier, json)
                        // Subscribing on the main thread makes the adapter refresh touch views on
                        // the UI thread.
                        Observable.just(Unit).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(RefreshAdapterLambda(activity, stickerPack))
                    } else {
                        val ex = task.exception
                        "createFolder fail:$ex"
                        Toast.makeText(
                            activity,
                            activity.getString(R.string.google_updateGoogleDriveStickerPackFailTitle),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    // Runs after each upload completes, whether it succeeded or failed.
                    activity.hideLoading()
                }
            }
            val exists = filePath.exists()
            val absolutePath = filePath.absoluteFile
            val path = filePath.path
            val size = filePath.length()
            "filesize:$exists, $absolutePath, $path, $size"
        }
    }

    /**
     * Walks up from the file's canonical parent until it meets the canonical directory or runs out
     * of parents. Canonical paths resolve .. segments, so any depth below dir returns true.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val base = dir.canonicalFile
        var parent: File? = file.canonicalFile.parentFile
        while (parent != null) {
            if (parent == base) {
                return true
            }
            parent = parent.parentFile
        }
        return false
    }
}
