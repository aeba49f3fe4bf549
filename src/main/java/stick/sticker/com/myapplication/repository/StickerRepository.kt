package stick.sticker.com.myapplication.repository

import dd.k_2
import model.ItemBrowseStickerPack
import model.ItemCategory

/**
 * Supplies the browse screen's category list and the sticker packs for one category.
 */
interface StickerRepository {
    fun getCategories(): k_2<List<ItemCategory>>
    fun loadStickerPacks(category: ItemCategory): k_2<List<ItemBrowseStickerPack>>
}
