/*
 * Finishes a pack save: hides loading, reads back the pack for the etId id, marks AppState busy
 * and calls finishSaving. It may then offer an upload and broadcasts close_all_editor.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import stick.wstick.com.myapplication.AppState
import utils.StickerPackStorage

class PackSaveCompletion(private val activity: CreateNewStickerActivity) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        activity.hideLoading()
        val storage = StickerPackStorage()
        storage.getMyPack(CreateNewStickerActivity.getBinding(activity).etId.getText().toString())
        AppState.busy = true
        activity.finishSaving()
        AppState.busy = true
        // The dialog appears only when a pack is selected and the flag is exactly true, so a null
        // flag counts as false.
        if (activity.getSelectedPack() != null &&
            (CreateNewStickerActivity.getUploadFlag(activity) == true)
        ) {
            activity.showUploadDialog()
        }
        val intent = Intent("close_all_editor")
        // Setting the package limits the broadcast to receivers in this app.
        intent.setPackage(activity.packageName)
        activity.sendBroadcast(intent)
    }
}
