/*
 * Shows a short toast with the saved-to prefix, the export directory's path and the shared image
 * name.
 */
package stick.w.com.myapplication.activity

import android.net.Uri
import android.widget.Toast
import kotlin.jvm.internal.Ref
import utils.StickerStorage
import com.wstick.hk.R

class ShowSavedToastLambda(
    private val activity: StickerPackDetailsActivity,
    private val imageName: Ref.ObjectRef<String>
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val prefix = activity.getString(R.string.ph_saved_to_)
        val dir = StickerStorage.resolveDir(StickerStorage.exportDir, null)
        // If the directory resolves to null, string concatenation puts the text "null" where the
        // path would be.
        val message = prefix + dir?.absolutePath + "/" + imageName.element
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
    }
}
