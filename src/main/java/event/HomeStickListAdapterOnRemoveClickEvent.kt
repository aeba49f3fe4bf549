package event

import model.StickerPack

/** A home row's remove button; position is the row's. */
class HomeStickListAdapterOnRemoveClickEvent(val stickerPack: StickerPack, val position: Int)
