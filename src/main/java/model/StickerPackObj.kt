/*
 * Groups a list of sticker packs with app store links shared across them.
 */
package model

open class StickerPackObj(
    @JvmField var android_play_store_link: String = "",
    @JvmField var ios_app_store_link: String = "",
    @JvmField var sticker_packs: ArrayList<StickerPack> = ArrayList()
) {
}
