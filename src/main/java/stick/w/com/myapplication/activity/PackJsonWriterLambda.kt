/*
 * Serializes a sticker pack to JSON with the shared Gson setup and writes it to pack storage under
 * the pack's identifier.
 */
package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

object PackJsonWriterLambda : (StickerPack) -> Unit {
    override fun invoke(stickerPack: StickerPack) {
        val storage = StickerPackStorage()
        storage.writeJson(stickerPack.identifier, GsonProvider.createGson()!!.toJson(stickerPack))
    }
}
