/*
 * Converts a sticker pack to JSON with the shared Gson setup and saves it in pack storage, keyed
 * by its identifier.
 */
package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

object SavePackJsonLambda : (StickerPack) -> Unit {
    override fun invoke(pack: StickerPack) {
        val storage = StickerPackStorage()
        val json = GsonProvider.createGson()!!.toJson(pack)
        storage.writeJson(pack.identifier, json)
    }
}
