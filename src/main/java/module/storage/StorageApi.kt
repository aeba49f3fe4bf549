package module.storage

import io.reactivex.Single
import model.BrowseCategoryResponse
import model.ItemBrowseStickerPack
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The sticker assets server: the browse categories, and for each category the packs listed at its dataUrl
 * (tray and sticker paths relative to the server).
 */
interface StorageApi {
    @GET("categories.json")
    fun getCategories(): Single<List<BrowseCategoryResponse>>

    @GET
    fun getCategoryStickerPacks(@Url dataUrl: String): Single<List<ItemBrowseStickerPack>>
}
