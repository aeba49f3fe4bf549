/*
 * Writes each JSON string in the list to a share_temp file under the app's WSticker storage and
 * uploads that file to Google Drive against the pack's Drive file id. When an upload succeeds, the
 * constructor's pack is saved locally under the id typed in etId, and PackSaveCompletion then runs
 * on the main thread. When an upload fails, a toast is shown. The loading indicator is hidden
 * after each upload completes.
 */
package stick.w.com.myapplication.activity

import android.widget.Toast
import com.google.android.gms.tasks.Task
import com.google.api.services.drive.model.File as DriveFile
import com.google.gson.Gson
import com.wstick.hk.R
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList
import model.StickerPack
import utils.StickerPackStorage
import utils.BitmapUtils
import utils.GsonProvider

class DrivePackWriter(private val activity: CreateNewStickerActivity, private val stickerPack:StickerPack?) : (ArrayList<String>) -> Unit {
    override fun invoke(it: ArrayList<String>) {
        val selectedPack = it
        val size = selectedPack.size
        for (i in 0 until size) {
            // The entry is parsed only to get its name for the file, so a pack named cats goes to
            // share_temp/cats.json. The raw string is written, not the parsed object.
            val dto = Gson().fromJson(selectedPack[i], StickerPack::class.java)
            val packName = dto.name

            val directoryPath = File(BitmapUtils.getStorageDir(activity), "WSticker${File.separator}share_temp")
            if (!directoryPath.exists()) {
                directoryPath.mkdirs()
            }
            // Entries with the same pack name write to the same file, and the later entry
            // overwrites the earlier one.
            val file = File("${BitmapUtils.getStorageDir(activity)}", "WSticker${File.separator}share_temp/${packName}.json")
            FileOutputStream(file).use { output ->
                val content = selectedPack[i] // File content
                val byteArray = content.toByteArray() // Convert String to byte array
                output.write(byteArray)
            }
            val meta: DriveFile = com.google.api.services.drive.model.File()
            // Every entry is uploaded against the same googleDriveFileId. With no Drive helper,
            // nothing is uploaded and hideLoading is never reached.
            DriveHolder.getDriveHelper()?.uploadFile(stickerPack?.googleDriveFileId, meta, file)?.addOnCompleteListener { task: Task<*> ->
                if (task.isSuccessful) {
                    val storage = StickerPackStorage()
                    val packId = CreateNewStickerActivity.getBinding(activity).etId.getText().toString()
                    // The JSON stored locally is built from the constructor's stickerPack, not
                    // from the entry that was uploaded.
                    val stickerJson = GsonProvider.createGson()!!.toJson(stickerPack)
                    storage.writeJson(packId, stickerJson)
                    // Observing on the main thread lets PackSaveCompletion touch the activity's
                    // views and dialogs.
                    Observable.just(Unit)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { unit -> PackSaveCompletion(activity).invoke(unit) }
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.google_updateGoogleDriveStickerPackFailTitle),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                activity.hideLoading()
            }
        }
    }
}
