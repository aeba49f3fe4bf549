/*
 * Declares asynchronous loading of sticker categories and of the packs belonging to one category.
 */
package stick.sticker.com.myapplication.repository

import io.reactivex.Single
import model.ItemBrowseStickerPack
import model.ItemCategory

interface StickerRepository {
    fun getCategories(): Single<List<ItemCategory>>
    fun loadStickerPacks(category: ItemCategory): Single<List<ItemBrowseStickerPack>>
}
