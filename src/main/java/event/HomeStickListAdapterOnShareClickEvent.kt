package event

import model.StickerPack

/** A home row's share JSON button. */
class HomeStickListAdapterOnShareClickEvent(val stickerPack: StickerPack)
