/*
 * Serializes a pack to JSON and stores it under its identifier. If the identifier is null, it
 * throws before any write.
 */
package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

object SavePackJsonCheckedLambda : (StickerPack) -> Unit {
    override fun invoke(stickerPack: StickerPack) {
        val storage = StickerPackStorage()
        val identifier = stickerPack.identifier!!
        val json = GsonProvider.createGson()!!.toJson(stickerPack)
        storage.writeJson(identifier, json)
    }
}
