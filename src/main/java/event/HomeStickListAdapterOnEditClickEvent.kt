package event

import model.StickerPack

/** A home row's edit button; position is the row's. */
class HomeStickListAdapterOnEditClickEvent(val stickerPack: StickerPack, val position: Int)
