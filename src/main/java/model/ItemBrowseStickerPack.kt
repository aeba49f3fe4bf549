/*
 * Parcelize generates the Parcelable code for this Gson-mapped pack record. traySrc is the only
 * property declared var, so it alone can be reassigned after the object is built.
 */
package model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ItemBrowseStickerPack(
    @SerializedName("title")
    val title: String,
    @SerializedName("slug")
    val slug: String,
    @SerializedName("animated")
    val animated: Boolean,
    @SerializedName("tray_src")
    var traySrc: String,
    @SerializedName("publisher")
    val publisher: String,
    @SerializedName("stickers")
    val stickers: List<String>,
):Parcelable
