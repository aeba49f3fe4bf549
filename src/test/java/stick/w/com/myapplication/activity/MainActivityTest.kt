/*
 * Drives the home screen under Robolectric against two packs stored before each test and a remote
 * config read from a system property set once for the class. Tests cover listing and search,
 * remove after confirmation, share, the WhatsApp and Telegram add buttons, and edit. Each test
 * clicks a row's button, then checks the next started intent or the latest dialog. storePack is
 * also used by other test classes that need a pack on disk.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.wstick.hk.R
import java.io.File
import model.Sticker
import model.StickerPack
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stick.wstick.com.myapplication.AppState
import utils.BitmapUtils
import utils.GsonProvider
import utils.StickerPackStorage

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun remoteConfig() {
            // The config turns on adding to Telegram and sets the partner URL that the partnership
            // icon must open.
            System.setProperty("premium.app_config", """{"enable_add_to_telegram":true,"partner_advertising":{"enable":true,"url":"https://partner.example/"}}""")
        }

        @AfterClass @JvmStatic
        fun clear() {
            System.clearProperty("premium.app_config")
        }

        /** A pack stored as the app stores one: its stickers in its folder, its JSON in the storage. */
        fun storePack(identifier: String, name: String, count: Int) {
            val context = RuntimeEnvironment.getApplication()
            val stickers = ArrayList<Sticker>()
            for (i in 1..count) {
                // Each sticker gets its own opaque grey: i * 0x303030 gives 0x303030, 0x606060 and
                // 0x909090 for i = 1..3, ORed with full alpha.
                val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF000000.toInt() or i * 0x303030) }
                BitmapUtils.saveStickerImage(context, identifier, "$i.webp", bitmap, BitmapUtils.webpType)
                stickers.add(Sticker("$i.webp", arrayListOf("😀")))
            }
            // The JSON is written after the images and has no tray file or publisher.
            StickerPackStorage().writeJson(identifier, GsonProvider.createGson().toJson(StickerPack(identifier = identifier, name = name, stickers = stickers)))
        }
    }

    @Before
    fun packs() {
        // Each test has its own files dir: drop what the app and FileProvider cached of the last one.
        BitmapUtils.filesDir = null
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Cats is stored first with three stickers and dogs second with two; the tests rely on
        // that row order and those counts.
        storePack("cats", "Cats", 3)
        storePack("dogs", "Dogs", 2)
    }

    private var controller: ActivityController<MainActivity>? = null

    private fun home(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Idling lets home load the stored packs into its list before any rows are read.
        idle()
        return controller!!.get()
    }

    /** Stopped, home leaves the app's bus, as it does when the user leaves it. */
    @After
    fun leave() {
        // The ?. calls skip this step when a test never built home.
        controller?.pause()?.stop()?.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun rows(activity: MainActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.rvStickPackList)
        // Only the rows RecyclerView has laid out are returned, which here covers both packs.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun names(activity: MainActivity) = rows(activity).map { it.findViewById<TextView>(R.id.tvPackName).text.toString() }

    private fun click(row: View, id: Int) {
        row.findViewById<View>(id).performClick()
        idle()
    }

    @Test
    fun listsStoredPacksWithTheirStickersAndFiltersByName() {
        val activity = home()
        assertEquals(listOf("Cats", "Dogs"), names(activity))
        // The first row's inner list shows all three cats stickers.
        assertEquals(3, rows(activity)[0].findViewById<RecyclerView>(R.id.rvStickers).adapter!!.itemCount)
        rows(activity)[1].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(StickerPackDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("Dogs", details.getParcelableExtra<StickerPack>(StickerPackDetailsActivity.STICKER_PACK_KEY)!!.name)
        activity.findViewById<View>(R.id.ivPartnership).performClick()
        assertEquals("https://partner.example/", shadowOf(activity).nextStartedActivity.getStringExtra("web_url"))
        assertTrue(AppState.config.enable_giphy)

        // Filtering by the substring do keeps only Dogs, and idling lets the list refresh.
        activity.findViewById<TextView>(R.id.edtSearchBar).text = "do"
        idle()
        assertEquals(listOf("Dogs"), names(activity))
    }

    @Test
    fun removeAfterConfirmDeletesThePackAndItsFolder() {
        val activity = home()
        click(rows(activity)[0], R.id.btnRemove)
        val dialog = ShadowDialog.getLatestDialog()
        // The dialog is wide enough to read the question and tap Confirm.
        assertTrue(dialog.findViewById<View>(R.id.tvMsg).width > 0 && dialog.findViewById<View>(R.id.btnOK).width > 0)
        dialog.findViewById<View>(R.id.btnOK).performClick()
        idle()
        assertEquals(listOf("Dogs"), names(activity))
        assertNull(StickerPackStorage().getMyPack("cats"))
        // Removal deletes both the stored JSON and the pack's folder under filesDir.
        assertFalse(File(activity.filesDir, "cats").exists())
    }

    @Test
    fun shareSendsThePackJson() {
        val activity = home()
        click(rows(activity)[1], R.id.btnShare)
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!![0]
        // The shared stream is a content URI, and reading it through the resolver must give back
        // the pack JSON.
        val json = activity.contentResolver.openInputStream(uri)!!.reader().readText()
        assertEquals("Dogs", GsonProvider.createGson().fromJson(json, StickerPack::class.java).name)
    }

    @Test
    fun whatsAppGetsTheEnableIntentAndTwoStickersAreRefused() {
        val activity = home()
        click(rows(activity)[0], R.id.btnAdd)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals("cats", intent.getStringExtra("sticker_pack_id"))
        assertEquals("com.wstick.hk.stickercontentprovider", intent.getStringExtra("sticker_pack_authority"))

        // Dogs has only two stickers, so adding it starts nothing.
        click(rows(activity)[1], R.id.btnAdd)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun editOpensThePackInTheEditor() {
        val activity = home()
        click(rows(activity)[1], R.id.btnEdit)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(CreateNewStickerActivity::class.java.name, intent.component!!.className)
        assertEquals("dogs", intent.getStringExtra("stickId"))
        // Edit also records the row's index, 1 for dogs, in AppState.selectedIndex.
        assertEquals(1, AppState.selectedIndex)
    }

    @Test
    fun telegramGetsTheStickerFilesAndTwoStickersAreRefused() {
        val activity = home()
        click(rows(activity)[0], R.id.btnAddToTG)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", intent.action)
        val stickers = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // Every sticker URI comes from the app's FileProvider authority, one per sticker, three in
        // all.
        assertEquals(listOf("com.wstick.hk.fileprovider"), stickers.map { it.authority }.distinct())
        assertEquals(3, stickers.size)

        click(rows(activity)[1], R.id.btnAddToTG)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The refusal is shown in a dialog whose message is the AtLeast3Pictures string.
        assertEquals(activity.getString(R.string.AtLeast3Pictures),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMsg).text.toString())
    }
}
