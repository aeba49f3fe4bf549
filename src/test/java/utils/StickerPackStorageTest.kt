/*
 * Checks under Robolectric that StickerPackStorage keeps packs written as JSON with and without
 * the true flag in two separate lists, and that deleteStickerPack clears a pack from both. It also
 * checks that BitmapUtils saves a sticker bitmap into a folder named after its pack under the
 * app's files directory, reads it back, and deletes that folder.
 */
package utils

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import java.io.File
import model.Sticker
import model.StickerPack
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StickerPackStorageTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun freshFilesDir() {
        // Each test starts with BitmapUtils.filesDir unset, so no value left by an earlier test
        // carries over.
        BitmapUtils.filesDir = null
    }

    @Test
    fun myPacksAndRecommendPacksAreKeptApartAndDeleteRemovesBoth() {
        val storage = StickerPackStorage()
        val gson = GsonProvider.createGson()
        storage.writeJson("b", gson.toJson(StickerPack(identifier = "b", name = "Dogs")))
        storage.writeJson("a", gson.toJson(StickerPack(identifier = "a", name = "Cats", stickers = arrayListOf(Sticker("1.webp")))))
        // Pack "a" is written a second time with true, and the asserts below read that write as
        // its recommend copy.
        storage.writeJson("a", gson.toJson(StickerPack(identifier = "a", name = "Cats", stickers = arrayListOf(Sticker("1.webp")))), true)

        // Dogs was written first yet comes back second, so the order checked here is not the order
        // of writing.
        assertEquals(listOf("Cats", "Dogs"), storage.getMyPacks().map { it.name })
        assertEquals("1.webp", storage.getMyPack("a")!!.stickers[0].imageFileName)
        assertEquals(listOf("a"), storage.getRecommendPacks().map { it.identifier })

        storage.deleteStickerPack("a")
        assertNull(storage.getMyPack("a"))
        assertNull(storage.getRecommendPack("a"))
        assertEquals(listOf("Dogs"), storage.getMyPacks().map { it.name })
    }

    @Test
    fun aStickerSavedForAPackIsReadBackFromThePackFolder() {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val uri = BitmapUtils.saveStickerImage(context, "pack1", "s.webp", bitmap, BitmapUtils.webpType)

        assertEquals(File(File(context.filesDir, "pack1"), "s.webp"), File(uri.path!!))
        // The source bitmap was 40 pixels wide but reads back 512 wide, so the image is resized
        // between saving and reading.
        assertEquals(512, BitmapUtils.getSavedImage(context, Uri.parse("pack1"), Uri.parse("s.webp"))!!.width)
        BitmapUtils.deleteStickerFolder(context, "pack1")
        assertTrue(!File(context.filesDir, "pack1/s.webp").exists())
    }
}
