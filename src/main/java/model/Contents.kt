/*
 * Gson maps the JSON keys to these fields through SerializedName, giving two store links and a
 * list of sticker packs.
 */
package model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Contents(
    @SerializedName("android_play_store_link")
    val android_play_store_link: String,
    @SerializedName("ios_app_store_link")
    val ios_app_store_link: String,
    @SerializedName("sticker_packs")
    val sticker_packs: ArrayList<StickPacks>,
)
