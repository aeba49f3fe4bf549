/*
 * Pairs one sticker's image data string with its list of emojis.
 */
package model

data class outputSticker(
    var image_data: String = "",
    var emojis: ArrayList<String> = ArrayList()
){
}
