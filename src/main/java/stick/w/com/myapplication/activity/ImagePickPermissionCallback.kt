package stick.w.com.myapplication.activity

import com.telriro.permissions.PermissionRequester

internal class ImagePickPermissionCallback(private val activity: CreateNewStickerActivity) : Function1<PermissionRequester, Unit> {

    override fun invoke(p: PermissionRequester): Unit {
        onPermissionGranted(p)
        return Unit
    }

    fun onPermissionGranted(it: PermissionRequester) {
        CreateNewStickerActivity.pickImage(activity, "image/*")
    }
}
