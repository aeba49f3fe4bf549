/*
 * Writes a sticker pack as JSON to storage under its identifier. invoke only delegates to
 * saveStickerPackJson, so both entry points behave the same.
 */
package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

object SavePackJsonAction : (StickerPack) -> Unit {
    override fun invoke(pack: StickerPack) {
        saveStickerPackJson(pack)
    }

    fun saveStickerPackJson(pack: StickerPack) {
        val storage = StickerPackStorage()
        storage.writeJson(pack.identifier, GsonProvider.createGson()!!.toJson(pack))
    }
}
