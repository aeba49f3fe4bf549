/*
 * Answers queries by matching each URI to one of four patterns: all pack metadata, one pack's
 * metadata, one pack's stickers, and a file in a pack. Packs are reloaded from StickerPackStorage
 * on every call, so a newly saved pack is served without any notification. Lists come back as
 * MatrixCursors. openAssetFile opens a file from the pack's folder under the storage directory
 * once the pack names it.
 */
package stick.wstick.com.myapplication

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.content.res.AssetFileDescriptor
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileNotFoundException
import model.StickerPack
import utils.BitmapUtils
import utils.StickerPackStorage

/**
 * Serves the app's packs to WhatsApp at the authority the add-to-WhatsApp intent names: the packs'
 * metadata (all, or one by identifier), a pack's stickers, and the sticker and tray files. Read only.
 */
class StickerContentProvider : ContentProvider() {
    companion object {
        /**
         * Must equal the authority this provider is declared with in the manifest for these URIs
         * to reach it.
         */
        const val AUTHORITY = "com.wstick.hk.stickercontentprovider"
        const val METADATA = "metadata"
        const val STICKERS = "stickers"
        const val STICKERS_ASSET = "stickers_asset"

        // The columns WhatsApp reads.
        const val STICKER_PACK_IDENTIFIER_IN_QUERY = "sticker_pack_identifier"
        const val STICKER_PACK_NAME_IN_QUERY = "sticker_pack_name"
        const val STICKER_PACK_PUBLISHER_IN_QUERY = "sticker_pack_publisher"
        const val STICKER_PACK_ICON_IN_QUERY = "sticker_pack_icon"
        const val ANDROID_APP_DOWNLOAD_LINK_IN_QUERY = "android_play_store_link"
        const val IOS_APP_DOWNLOAD_LINK_IN_QUERY = "ios_app_download_link"
        const val PUBLISHER_EMAIL = "sticker_pack_publisher_email"
        const val PUBLISHER_WEBSITE = "sticker_pack_publisher_website"
        const val PRIVACY_POLICY_WEBSITE = "sticker_pack_privacy_policy"
        const val LICENSE_AGREEMENT_WEBSITE = "sticker_pack_license_agreement"
        const val IMAGE_DATA_VERSION = "image_data_version"
        const val AVOID_CACHE = "whatsapp_will_not_cache_stickers"
        const val ANIMATED_STICKER_PACK = "animated_sticker_pack"
        const val STICKER_FILE_NAME_IN_QUERY = "sticker_file_name"
        const val STICKER_FILE_EMOJI_IN_QUERY = "sticker_emoji"

        private const val METADATA_CODE = 1
        private const val METADATA_CODE_FOR_SINGLE_PACK = 2
        private const val STICKERS_CODE = 3
        private const val STICKERS_ASSET_CODE = 4

        /**
         * "*" matches one path segment. So ".../stickers_asset/p1/01.webp" gives
         * STICKERS_ASSET_CODE with identifier "p1" and file "01.webp".
         */
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, METADATA, METADATA_CODE)
            addURI(AUTHORITY, "$METADATA/*", METADATA_CODE_FOR_SINGLE_PACK)
            addURI(AUTHORITY, "$STICKERS/*", STICKERS_CODE)
            addURI(AUTHORITY, "$STICKERS_ASSET/*/*", STICKERS_ASSET_CODE)
        }
    }

    /**
     * Nothing to set up; storage is read on each query.
     */
    override fun onCreate(): Boolean = true

    /** My packs, then the packs added from browse. */
    private fun packs(): List<StickerPack> {
        val storage = StickerPackStorage()
        // If an identifier is in both lists, pack() finds the my-packs entry first.
        return storage.getMyPacks() + storage.getRecommendPacks()
    }

    private fun pack(identifier: String?): StickerPack? = packs().firstOrNull { it.identifier == identifier }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // Projection, selection and sort order are ignored, and the full column set is always
        // returned.
        return when (MATCHER.match(uri)) {
            METADATA_CODE -> metadataCursor(packs())
            // An unknown identifier gives an empty cursor, not an error.
            METADATA_CODE_FOR_SINGLE_PACK -> metadataCursor(listOfNotNull(pack(uri.lastPathSegment)))
            // A null pack yields an empty sticker cursor.
            STICKERS_CODE -> stickersCursor(pack(uri.lastPathSegment))
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    private fun metadataCursor(packs: List<StickerPack>): Cursor {
        val cursor = MatrixCursor(
            arrayOf(
                STICKER_PACK_IDENTIFIER_IN_QUERY, STICKER_PACK_NAME_IN_QUERY, STICKER_PACK_PUBLISHER_IN_QUERY,
                STICKER_PACK_ICON_IN_QUERY, ANDROID_APP_DOWNLOAD_LINK_IN_QUERY, IOS_APP_DOWNLOAD_LINK_IN_QUERY,
                PUBLISHER_EMAIL, PUBLISHER_WEBSITE, PRIVACY_POLICY_WEBSITE, LICENSE_AGREEMENT_WEBSITE,
                IMAGE_DATA_VERSION, AVOID_CACHE, ANIMATED_STICKER_PACK
            )
        )
        // Row values must stay in the order of the column array above; booleans go out as 1 or 0.
        for (pack in packs) {
            cursor.addRow(
                arrayOf<Any?>(
                    pack.identifier, pack.name, pack.publisher, pack.trayImageFile, pack.androidPlayStoreLink,
                    pack.iosAppStoreLink, pack.publisherEmail, pack.publisherWebsite, pack.privacyPolicyWebsite,
                    pack.licenseAgreementWebsite, pack.imageDataVersion, if (pack.avoidCache) 1 else 0,
                    if (pack.animatedStickerPack) 1 else 0
                )
            )
        }
        return cursor
    }

    /** One row per sticker: its file name and its emojis joined by commas. */
    private fun stickersCursor(pack: StickerPack?): Cursor {
        val cursor = MatrixCursor(arrayOf(STICKER_FILE_NAME_IN_QUERY, STICKER_FILE_EMOJI_IN_QUERY))
        // Two emojis become one string with a comma between them, and an empty list becomes "".
        pack?.stickers?.forEach { sticker ->
            cursor.addRow(arrayOf<Any?>(sticker.imageFileName, sticker.emojis.joinToString(",")))
        }
        return cursor
    }

    /** A sticker or tray file of a pack; only the files the pack names are served. */
    override fun openAssetFile(uri: Uri, mode: String): AssetFileDescriptor? {
        // mode is not checked; the file is always opened read only.
        if (MATCHER.match(uri) != STICKERS_ASSET_CODE) {
            throw FileNotFoundException("Unknown URI: $uri")
        }
        val segments = uri.pathSegments
        // The last two segments are the pack identifier and the file name.
        val identifier = segments[segments.size - 2]
        val fileName = segments[segments.size - 1]
        val pack = pack(identifier) ?: throw FileNotFoundException("No pack $identifier")
        // Only the tray file or one of the pack's sticker files can be opened through this URI.
        if (fileName != pack.trayImageFile && pack.stickers.none { it.imageFileName == fileName }) {
            throw FileNotFoundException("No file $fileName in pack $identifier")
        }
        // context is set once the provider is created, before any call arrives.
        val file = File(File(BitmapUtils.getStorageDir(context!!), identifier), fileName)
        val descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        // Offset 0 and UNKNOWN_LENGTH cover the whole file. A missing file makes open throw
        // FileNotFoundException.
        return AssetFileDescriptor(descriptor, 0, AssetFileDescriptor.UNKNOWN_LENGTH)
    }

    override fun getType(uri: Uri): String? {
        return when (MATCHER.match(uri)) {
            METADATA_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$METADATA"
            METADATA_CODE_FOR_SINGLE_PACK -> "vnd.android.cursor.item/vnd.$AUTHORITY.$METADATA"
            STICKERS_CODE -> "vnd.android.cursor.dir/vnd.$AUTHORITY.$STICKERS"
            // Decided by extension: ".png" is image/png, and any other name is reported as webp.
            STICKERS_ASSET_CODE -> if (uri.lastPathSegment?.endsWith(".png") == true) "image/png" else "image/webp"
            else -> throw IllegalArgumentException("Unknown URI: $uri")
        }
    }

    /**
     * Writes aren't supported; insert, delete and update all throw.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException("Not supported")

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Not supported")

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int =
        throw UnsupportedOperationException("Not supported")
}
