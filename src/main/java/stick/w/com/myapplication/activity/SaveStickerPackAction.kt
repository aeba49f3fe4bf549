package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

/**
 * Writes the whole pack as Gson JSON, stored under its identifier.
 */
internal object SaveStickerPackAction : (StickerPack) -> Unit {
    override fun invoke(stickerPack: StickerPack) {
        StickerPackStorage().writeJson(
            stickerPack.identifier,
            GsonProvider.createGson()!!.toJson(stickerPack),
        )
    }
}
