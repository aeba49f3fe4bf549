/*
 * Fetches sticker categories and packs through a Retrofit StorageApi whose OkHttp client wraps
 * every request in RetryInterceptor, then maps the responses into ItemCategory and
 * ItemBrowseStickerPack models. One base URL, read when the object is built, is both the Retrofit
 * base and the prefix for tray and sticker paths. loadStickerPacks requests the dataUrl carried by
 * an ItemCategory, which getCategories copies from the server response. The returned Singles set
 * no scheduler, so callers choose the threads.
 */
package stick.sticker.com.myapplication.repository

import android.app.Application
import android.content.Context
import com.wstick.hk.R
import io.reactivex.Single
import model.BrowseCategoryResponse
import model.ItemBrowseStickerPack
import model.ItemCategory
import module.storage.StorageApi
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import utils.PremiumUtils

class StickerRepositoryImpl(private val application: Application) : StickerRepository {
    /**
     * Read once at construction under the key assets_base_url, with the literal as fallback;
     * storageApi is built from it straight away, so later changes to that setting never reach this
     * instance.
     */
    private var assetsBaseUrl = PremiumUtils.getPremiumString(
        "assets_base_url",
        "https://assets.example"
    )

    /**
     * Each call gets RetryInterceptor's defaults of three attempts 200 ms apart; if no attempt
     * leaves a response or exception, the error carries the localized unknown_error string.
     */
    private val storageApi = Retrofit.Builder()
        .baseUrl(assetsBaseUrl)
        .client(
            OkHttpClient.Builder()
                .addInterceptor(RetryInterceptor(unknownErrorMessage = application.getString(R.string.unknown_error)))
                .build()
        )
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(StorageApi::class.java)

    /**
     * Known ids get a bundled, localized title and any other id keeps the server's name:
     * categoryId 3 yields the category_emotions string, while categoryId 42 yields response.name
     * unchanged.
     */
    private fun resolveCategoryTitle(response: BrowseCategoryResponse): String {
        val context: Context = application
        return when (response.categoryId) {
            0 -> context.getString(R.string.category_home)
            1 -> context.getString(R.string.category_christmas)
            2 -> context.getString(R.string.category_animated)
            3 -> context.getString(R.string.category_emotions)
            4 -> context.getString(R.string.category_animals)
            5 -> context.getString(R.string.category_cartoons)
            6 -> context.getString(R.string.category_memes)
            7 -> context.getString(R.string.category_chinese)
            8 -> context.getString(R.string.category_anime)
            9 -> context.getString(R.string.category_emojis)
            10 -> context.getString(R.string.category_hong_kong)
            11 -> context.getString(R.string.category_cats)
            12 -> context.getString(R.string.category_tv_shows)
            13 -> context.getString(R.string.category_celebrities)
            14 -> context.getString(R.string.category_love)
            15 -> context.getString(R.string.category_phrases)
            16 -> context.getString(R.string.category_english)
            17 -> context.getString(R.string.category_videogames)
            18 -> context.getString(R.string.category_movies)
            19 -> context.getString(R.string.category_spanish)
            20 -> context.getString(R.string.category_k_pop)
            21 -> context.getString(R.string.category_hk_mid_autumn_festival)
            22 -> context.getString(R.string.category_food)
            23 -> context.getString(R.string.category_halloween)
            24 -> context.getString(R.string.category_music)
            25 -> context.getString(R.string.category_pepe)
            26 -> context.getString(R.string.category_pokemon)
            27 -> context.getString(R.string.category_bitcoin)
            28 -> context.getString(R.string.category_harry_potter)
            else -> response.name
        }
    }

    /**
     * The joining is plain string concatenation with no separator added, so either the base must
     * end in a slash or each path must begin with one.
     */
    override fun loadStickerPacks(category: ItemCategory): Single<List<ItemBrowseStickerPack>> {
        // Tray and sticker paths are relative to the assets base URL
        return storageApi.getCategoryStickerPacks(category.dataUrl)
            .map { responseList ->
                responseList.map { response ->
                    ItemBrowseStickerPack(
                        response.title,
                        response.slug,
                        response.animated,
                        assetsBaseUrl + response.traySrc,
                        response.publisher,
                        response.stickers.map { assetsBaseUrl + it }
                    )
                }
            }
    }

    /**
     * Keeps the server's id and dataUrl and the order of the list, which StickerViewModel relies
     * on when it selects the first entry.
     */
    override fun getCategories(): Single<List<ItemCategory>> {
        return storageApi.getCategories()
            .map { responseList ->
                responseList.map { response ->
                    ItemCategory(
                        response.categoryId,
                        resolveCategoryTitle(response),
                        response.dataUrl
                    )
                }
            }
    }


}
