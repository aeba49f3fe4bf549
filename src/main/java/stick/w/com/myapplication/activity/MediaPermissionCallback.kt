/*
 * Function1 adapter for a permission grant: invoking it calls
 * CreateNewStickerActivity.onMediaPermissionGranted for the held activity and ignores the
 * requester.
 */
package stick.w.com.myapplication.activity

import com.telriro.permissions.PermissionRequester

internal class MediaPermissionCallback(private val activity: CreateNewStickerActivity) : Function1<PermissionRequester, Unit> {

    override fun invoke(p: PermissionRequester): Unit {
        onPermissionGranted(p)
        return Unit
    }

    fun onPermissionGranted(it: PermissionRequester) {
        CreateNewStickerActivity.onMediaPermissionGranted(activity)
    }
}
