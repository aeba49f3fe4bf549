package utils

import android.content.Context
import android.content.SharedPreferences
import model.StickerPack
import stick.wstick.com.myapplication.MyApplication

/**
 * The app's packs as JSON (GsonProvider's form) by identifier: the user's own packs, and apart from
 * them the "recommend" packs added from browse. Kept in the app's preferences.
 */
class StickerPackStorage {
    private fun store(isRecommend: Boolean): SharedPreferences =
        MyApplication.getOrCreateInstance()!!.getSharedPreferences(
            if (isRecommend) "recommend_sticker_packs" else "sticker_packs",
            Context.MODE_PRIVATE
        )

    /** Stores the pack JSON under identifier, replacing what was there. */
    fun writeJson(identifier: String, json: String, isRecommend: Boolean = false) {
        store(isRecommend).edit().putString(identifier, json).commit()
    }

    /** One of my packs, or null when none has that identifier. */
    fun getMyPack(identifier: String): StickerPack? = read(false, identifier)

    /** A pack added from browse, or null when none has that identifier. */
    fun getRecommendPack(identifier: String): StickerPack? = read(true, identifier)

    /** My packs, by identifier. */
    fun getMyPacks(): ArrayList<StickerPack> = readAll(false)

    /** The packs added from browse, by identifier. */
    fun getRecommendPacks(): ArrayList<StickerPack> = readAll(true)

    /**
     * Removes the pack with that identifier, mine or from browse: both keep their files in the same
     * <root>/<identifier> folder (BitmapUtils.deleteStickerFolder removes it).
     */
    fun deleteStickerPack(identifier: String) {
        store(false).edit().remove(identifier).commit()
        store(true).edit().remove(identifier).commit()
    }

    private fun read(isRecommend: Boolean, identifier: String): StickerPack? =
        store(isRecommend).getString(identifier, null)?.let {
            GsonProvider.createGson().fromJson(it, StickerPack::class.java)
        }

    private fun readAll(isRecommend: Boolean): ArrayList<StickerPack> {
        val packs = ArrayList<StickerPack>()
        store(isRecommend).all.keys.sorted().forEach { identifier ->
            read(isRecommend, identifier)?.let { packs.add(it) }
        }
        return packs
    }
}
