/*
 * Saves a bitmap to the gallery through BitmapUtils, named by whatever the shared imageName
 * reference holds at call time, and returns its Uri.
 */
package stick.w.com.myapplication.activity

import android.graphics.Bitmap
import android.net.Uri
import kotlin.jvm.internal.Ref
import utils.BitmapUtils

class BitmapToUriConverter(private val activity: CreateNewStickerActivity, private val imageName: Ref.ObjectRef<String>) : (Bitmap) -> Uri {
    override fun invoke(it: Bitmap): Uri =
        BitmapUtils.savePictureToGallery(activity, null, imageName.element, it)
}
