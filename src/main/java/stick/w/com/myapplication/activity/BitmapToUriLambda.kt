/*
 * Saves a given bitmap to the gallery through BitmapUtils and returns its Uri, reading the file
 * name from the shared reference only when invoked.
 */
package stick.w.com.myapplication.activity

import android.graphics.Bitmap
import android.net.Uri
import kotlin.jvm.internal.Ref
import utils.BitmapUtils

class BitmapToUriLambda(
    private val activity: StickerPackDetailsActivity,
    private val imageName: Ref.ObjectRef<String>
) : (Bitmap) -> Uri {
    override fun invoke(p1: Bitmap): Uri {
        val name = imageName.element
        return BitmapUtils.savePictureToGallery(activity, null, name, p1)
    }
}
