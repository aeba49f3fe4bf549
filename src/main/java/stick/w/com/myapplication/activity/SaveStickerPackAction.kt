package stick.w.com.myapplication.activity

import model.StickerPack
import utils.GsonProvider
import utils.StickerPackStorage

/**
 * Writes the whole pack as Gson JSON, stored under its identifier.
 */
internal object SaveStickerPackAction {
    /** A pack added from browse (isRecommend) is kept in its own store, apart from my packs. */
    operator fun invoke(stickerPack: StickerPack, isRecommend: Boolean) {
        StickerPackStorage().writeJson(
            stickerPack.identifier,
            GsonProvider.createGson()!!.toJson(stickerPack),
            isRecommend,
        )
    }
}
