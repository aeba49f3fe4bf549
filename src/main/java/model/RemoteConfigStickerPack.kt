/*
 * Data class wrapping one mutable list, data, which starts out empty.
 */
package model

import java.util.ArrayList

data class RemoteConfigStickerPack(
     var data : ArrayList<outputStickers> = arrayListOf()
)
