/*
 * Robolectric tests of the sticker pack details screen and the screens it opens. storePack writes
 * a "cats" pack of red stickers, a tray icon and JSON either among the user's own packs or among
 * browsed ones. open and screen start the details activity with that pack and the isRecommend
 * flag. setUp resets cached storage paths and makes Rx work run synchronously, so loads and shares
 * finish inside the click. The tests cover the header text, JSON sharing, the info screens,
 * exporting, reordering, the WhatsApp and Telegram hand-offs and the three-sticker minimum.
 */
package stick.w.com.myapplication.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.text.format.Formatter
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.wstick.hk.R
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import model.Sticker
import model.StickerPack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import utils.StickerStorage

@RunWith(RobolectricTestRunner::class)
class StickerPackDetailsActivityTest {
    /**
     * Application context whose files folder and content resolver the tests use.
     */
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset before each test, like the FileProvider cache below, because each test runs with
        // its own files folder.
        BitmapUtils.filesDir = null
        // FileProvider keeps the first test's files folder as its root; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // IO and main-thread Rx work runs at once on the calling thread, so loading, sharing and
        // provider work are done when a click or setup returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // The Telegram flag lives in shared AppState config, so it is turned off again after the
        // two tests that enable it.
        AppState.config.enable_add_to_telegram = false
    }

    /** A pack of `count` red stickers and a tray icon in the app's storage, as the create screen leaves it. */
    private fun storePack(count: Int, animated: Boolean = false, fromBrowse: Boolean = false): StickerPack {
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val stickers = ArrayList<Sticker>()
        for (i in 1..count) {
            BitmapUtils.saveStickerImage(context, "cats", "$i.webp", bitmap, BitmapUtils.webpType)
            stickers.add(Sticker("$i.webp", arrayListOf("😺")))
        }
        BitmapUtils.saveStickerImage(context, "cats", "tray.png", bitmap, BitmapUtils.pngType)
        val pack = StickerPack(identifier = "cats", name = "Cats", publisher = "Me", trayImageFile = "tray.png",
            stickers = stickers, animatedStickerPack = animated)
        StickerPackStorage().writeJson(pack.identifier, GsonProvider.createGson().toJson(pack), fromBrowse)
        return pack
    }

    /**
     * open returns the activity only. screen keeps the controller so that a test can drive pause
     * and resume.
     */
    private fun open(pack: StickerPack, fromBrowse: Boolean = false) = screen(pack, fromBrowse).get()

    private fun screen(pack: StickerPack, fromBrowse: Boolean = false): ActivityController<StickerPackDetailsActivity> {
        val intent = Intent(context, StickerPackDetailsActivity::class.java)
            .putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, pack).putExtra("isRecommend", fromBrowse)
        return Robolectric.buildActivity(StickerPackDetailsActivity::class.java, intent).setup()
    }

    /** Taps the sticker at position in the grid, which opens its dialog. */
    private fun tapSticker(activity: StickerPackDetailsActivity, position: Int) {
        // The first idle lets the grid lay out its children before getChildAt; the second lets the
        // dialog show.
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<RecyclerView>(R.id.sticker_list).getChildAt(position)
            .findViewById<android.view.View>(R.id.sticker_preview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Folder that storePack wrote the sticker files into, used for sizes and byte comparisons.
     */
    private fun packDir() = File(context.filesDir, "cats")

    @Test
    fun aStoredPackOpensFromHomeWithNameCountAndSizeAndSharesItsJson() {
        storePack(3)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The only stored pack is the first row of the home list. Its click starts the details
        // screen, which is built from home's started intent.
        home.findViewById<RecyclerView>(R.id.rvStickPackList).getChildAt(0).performClick()
        val activity = Robolectric.buildActivity(StickerPackDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The expected size is the sum of the three sticker files' lengths, formatted as the
        // header formats it.
        val size = (1..3).sumOf { File(packDir(), "$it.webp").length() }
        assertEquals(
            "Cats · 3 stickers · " + Formatter.formatShortFileSize(activity, size),
            activity.findViewById<TextView>(R.id.pack_name).text.toString()
        )

        activity.findViewById<TextView>(R.id.btnShareJson).performClick()
        // The share goes through a chooser, whose EXTRA_INTENT carries the send intent with a
        // single JSON stream URI.
        val chooser = shadowOf(activity).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val json = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.single()
        // The URI is read back through the content resolver and parsed as a StickerPack to check
        // its name.
        val shared = context.contentResolver.openInputStream(json)!!.reader().readText()
        assertEquals("Cats", GsonProvider.createGson().fromJson(shared, StickerPack::class.java).name)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // the loading dialog ends with the share
    }

    @Test
    fun infoScreensShowThePackAndOnlyTheLinksItHas() {
        // apply sets the website and still returns the pack that open receives.
        val activity = open(storePack(3).apply { publisherWebsite = "https://cats.example" })
        activity.findViewById<android.view.View>(R.id.ivToolbarAdd).performClick()
        val info = Robolectric.buildActivity(StickerPackDetailsInfoActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("Cats", info.findViewById<TextView>(R.id.tvPublisher).text.toString())
        info.findViewById<android.view.View>(R.id.ivToolbarEdit).performClick()
        // The info screen's edit button starts an activity for result, keyed by the pack's
        // identifier.
        assertEquals("cats", shadowOf(info).nextStartedActivityForResult.intent.getStringExtra("sticker_pack_id"))

        // Built directly with only a website, so only the web link is shown and the email row is
        // hidden.
        val links = Intent(context, StickerPackInfoActivity::class.java)
            .putExtra(StickerPackDetailsActivity.WEBSITE_KEY, "https://cats.example")
            .putExtra(StickerPackDetailsActivity.TRAY_ICON_KEY, utils.PackInfoLauncher.buildTrayUri("cats", "tray.png").toString())
        val linksScreen = Robolectric.buildActivity(StickerPackInfoActivity::class.java, links).setup().get()
        assertEquals(android.view.View.VISIBLE, linksScreen.findViewById<TextView>(R.id.view_webpage).visibility)
        assertEquals(android.view.View.GONE, linksScreen.findViewById<TextView>(R.id.send_email).visibility)
        // The tray URI from buildTrayUri must load into the tray view as a bitmap background.
        assertTrue(linksScreen.findViewById<TextView>(R.id.tray_icon).background is android.graphics.drawable.BitmapDrawable)
    }

    @Test
    fun savingAStickerFromItsDialogWritesItToTheExportFolderWhereItStays() {
        val screen = screen(storePack(3, animated = true))
        // Position 1 is 2.webp, the sticker that is expected to be exported.
        tapSticker(screen.get(), 1)

        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnSave).performClick()
        // single() throws unless the export folder holds exactly one file.
        val exported = StickerStorage.exportDir.listFiles()!!.single()
        assertTrue(exported.name.endsWith("_exported.webp"))
        // The export is a byte-for-byte copy of the stored 2.webp.
        assertTrue(File(packDir(), "2.webp").readBytes().contentEquals(exported.readBytes()))
        screen.pause().resume() // back on the details, the user's saved sticker is still there
        assertTrue(exported.exists())
    }

    @Test
    fun aPackFromBrowseIsReorderedFromItsStickerDialogAndKeptWithTheBrowsedPacks() {
        // Stored with fromBrowse and opened with isRecommend, so both sides treat it as a browsed
        // pack.
        val activity = open(storePack(3, fromBrowse = true), fromBrowse = true)
        tapSticker(activity, 0)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btnReorder).performClick()
        val reorder = Robolectric.buildActivity(StickerPackDetailsReorderActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        (reorder.findViewById<RecyclerView>(R.id.sticker_list).adapter as adapters.StickerReorderAdapter).onItemMove(0, 2)
        reorder.findViewById<android.view.View>(R.id.btnConfirm).performClick()

        assertEquals(listOf("2.webp", "3.webp", "1.webp"), StickerPackStorage().getRecommendPack("cats")!!.stickers.map { it.imageFileName })
        // The confirmed order is written only among browsed packs, and no own pack named "cats"
        // appears.
        assertNull(StickerPackStorage().getMyPack("cats"))
    }

    @Test
    fun whatsAppGetsThePackThroughTheIntentAndTheStickerProvider() {
        val activity = open(storePack(3))
        activity.findViewById<TextView>(R.id.addToWhatsappButton).performClick()

        val intent = shadowOf(activity).nextStartedActivityForResult.intent
        // WhatsApp is asked to add the pack by its id, provider authority and name in the intent
        // extras.
        assertEquals("com.whatsapp.intent.action.ENABLE_STICKER_PACK", intent.action)
        assertEquals("cats", intent.getStringExtra("sticker_pack_id"))
        assertEquals("com.wstick.hk.stickercontentprovider", intent.getStringExtra("sticker_pack_authority"))
        assertEquals("Cats", intent.getStringExtra("sticker_pack_name"))

        // Queries go to the sticker content provider under the authority the intent carried.
        val base = "content://" + intent.getStringExtra("sticker_pack_authority")
        val resolver = context.contentResolver
        resolver.query(Uri.parse("$base/metadata/cats"), null, null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals("Cats", it.getString(it.getColumnIndexOrThrow("sticker_pack_name")))
            assertEquals("tray.png", it.getString(it.getColumnIndexOrThrow("sticker_pack_icon")))
        }
        resolver.query(Uri.parse("$base/stickers/cats"), null, null, null, null)!!.use {
            // One row per sticker, in stored order, so the first row is 1.webp.
            assertEquals(3, it.count)
            it.moveToFirst()
            assertEquals("1.webp", it.getString(it.getColumnIndexOrThrow("sticker_file_name")))
        }
        // stickers_asset streams the file itself, byte for byte.
        val served = resolver.openInputStream(Uri.parse("$base/stickers_asset/cats/1.webp"))!!.use { it.readBytes() }
        assertTrue(File(packDir(), "1.webp").readBytes().contentEquals(served))
    }

    @Test
    fun packsOfFewerThanThreeStickersAreRefused() {
        // Turned on so that the Telegram button also runs its checks.
        AppState.config.enable_add_to_telegram = true
        val activity = open(storePack(2))
        // For each button, a two-sticker pack starts nothing, neither for result nor plainly, and
        // shows the AtLeast3Pictures message instead.
        for (button in listOf(R.id.addToWhatsappButton, R.id.addToTgButton)) {
            activity.findViewById<TextView>(button).performClick()
            assertNull(shadowOf(activity).nextStartedActivityForResult)
            assertNull(shadowOf(activity).nextStartedActivity)
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMsg)
            assertEquals(activity.getString(R.string.AtLeast3Pictures), message.text.toString())
        }
    }

    @Test
    fun telegramGetsTheStickerFiles() {
        AppState.config.enable_add_to_telegram = true
        val activity: Activity = open(storePack(3))
        activity.findViewById<TextView>(R.id.addToTgButton).performClick()

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("org.telegram.messenger.CREATE_STICKER_PACK", intent.action)
        // One stream URI per sticker. The first one reads back as 1.webp's bytes.
        val files = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals(3, files.size)
        val first = context.contentResolver.openInputStream(files[0])!!.use { it.readBytes() }
        assertTrue(File(packDir(), "1.webp").readBytes().contentEquals(first))
    }
}
