package event

import model.StickerPack

/** A home row's add to Telegram button. */
class HomeStickListAdapterOnAddToTGClickEvent(val stickerPack: StickerPack)
