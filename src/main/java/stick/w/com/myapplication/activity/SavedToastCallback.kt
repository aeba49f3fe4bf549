/*
 * Shows a short toast made of the saved-to text, the export directory path and imageName, which is
 * read when the callback is invoked. The Uri is ignored. A null directory prints as "null".
 */
package stick.w.com.myapplication.activity

import android.net.Uri
import android.widget.Toast
import com.wstick.hk.R
import utils.StickerStorage
import kotlin.jvm.internal.Ref

internal class SavedToastCallback(
    private val activity: CreateNewStickerActivity,
    private val imageName: Ref.ObjectRef<String>
) : Function1<Uri?, Unit> {

    override fun invoke(p: Uri?): Unit {
        showSavedToast(p)
        return Unit
    }

    fun showSavedToast(uri: Uri?) {
        Toast.makeText(
            activity,
            activity.getString(R.string.ph_saved_to_) + StickerStorage.resolveDir(StickerStorage.exportDir, null)?.absolutePath + "/" + imageName.element,
            Toast.LENGTH_SHORT
        ).show()
    }
}
