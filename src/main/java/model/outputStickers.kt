/*
 * A mutable data class holding one sticker pack's store links, metadata, tray image, emoji list
 * and outputSticker entries.
 */
package model

/**
 * Every field is a var with a default, so an instance can be built with no arguments and filled in
 * later.
 */
data class outputStickers(
    var ios_app_store_link: String = "https://itunes.apple.com/app/id0000000000?&mt=8",
    var android_play_store_link: String = "https://play.google.com/store/apps/details?id=com.example.stickers",

    var identifier: String = "",
    var name: String = "",
    var publisher: String = "",
    var animated_sticker_pack: Boolean = false,
    var tray_image: String = "",
    var imageFileName: String = "",
    var emojis: ArrayList<String> = ArrayList<String>(),
    var stickers: ArrayList<outputSticker> = ArrayList<outputSticker>()
)
