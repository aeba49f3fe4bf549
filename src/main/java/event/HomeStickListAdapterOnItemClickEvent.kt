package event

import model.StickerPack

/** A tap on a home row or on one of its stickers (position is the tapped sticker's, or the row's). */
class HomeStickListAdapterOnItemClickEvent(val stickerPack: StickerPack, val position: Int)
