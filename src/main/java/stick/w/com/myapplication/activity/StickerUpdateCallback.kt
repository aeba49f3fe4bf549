/*
 * Behaves like StickerSaveCallback: it sets the stickers-saved flag and, only when the tray image
 * is already saved, passes the current pack and isUpdateDrive to onStickerPackSaved.
 */
package stick.w.com.myapplication.activity

import kotlin.jvm.internal.Ref
import model.StickerPack

class StickerUpdateCallback(
    private val savedStickers: Ref.BooleanRef,
    private val savedTrayImg: Ref.BooleanRef,
    private val activity: CreateNewStickerActivity,
    private val stickerPack: Ref.ObjectRef<StickerPack>,
    private val isUpdateDrive: Boolean
) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        // The flag is set even when nothing is reported, so a later check of savedStickers sees
        // it.
        savedStickers.element = true
        if (savedTrayImg.element) {
            CreateNewStickerActivity.onStickerPackSaved(activity, stickerPack.element, isUpdateDrive)
        }
    }
}
