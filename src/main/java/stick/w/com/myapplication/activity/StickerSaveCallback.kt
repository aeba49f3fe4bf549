/*
 * Sets the shared stickers-saved flag and, only if the tray image flag is already true, reports
 * the pack to the activity.
 */
package stick.w.com.myapplication.activity

import kotlin.jvm.internal.Ref
import model.StickerPack

class StickerSaveCallback(private val savedStickers: Ref.BooleanRef, private val savedTrayImg: Ref.BooleanRef, private val activity: CreateNewStickerActivity, private val stickerPack: Ref.ObjectRef<StickerPack>, private val isUpdateDrive: Boolean) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        savedStickers.element = true
        if (savedTrayImg.element) {
            // The pack is read from the shared reference now, so a pack assigned after
            // construction is the one passed on.
            CreateNewStickerActivity.onStickerPackSaved(activity, stickerPack.element, isUpdateDrive)
        }
    }
}
