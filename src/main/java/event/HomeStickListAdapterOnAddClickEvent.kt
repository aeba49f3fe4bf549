package event

import model.StickerPack

/** A home row's add to WhatsApp button. */
class HomeStickListAdapterOnAddClickEvent(val stickerPack: StickerPack)
