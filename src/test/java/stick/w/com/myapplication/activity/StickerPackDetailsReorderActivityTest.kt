/*
 * Robolectric tests of the sticker reorder screen for a stored pack "dogs" of three blank stickers
 * a, b and c. openDogs writes the files and JSON, runs a hook that may alter storage, and then
 * starts the screen with the pack as its extra. Rx work runs synchronously, so loading and saving
 * are done by the time setup or a click returns. The tests check that the header counts the pack's
 * stickers but sizes only the files that exist. They also check that a drag followed by Confirm
 * stores the new order and closes the screen.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.text.format.Formatter
import android.widget.TextView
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import utils.AdapterTouchCallback
import utils.BitmapUtils
import utils.GsonProvider
import utils.StickerPackStorage
import whitelist.WhitelistChecker

@RunWith(RobolectricTestRunner::class)
class StickerPackDetailsReorderActivityTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Reset before each test, because each test runs with its own files folder.
        BitmapUtils.filesDir = null
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    /** The stored pack "dogs" of stickers a, b and c, opened in the reorder screen. */
    private fun openDogs(beforeOpening: () -> Unit = {}): StickerPackDetailsReorderActivity {
        // A blank bitmap is enough, since only file sizes and order are checked.
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        val names = listOf("a.webp", "b.webp", "c.webp")
        names.forEach { BitmapUtils.saveStickerImage(context, "dogs", it, bitmap, BitmapUtils.webpType) }
        val pack = StickerPack(identifier = "dogs", name = "Dogs", stickers = ArrayList(names.map { Sticker(it) }))
        StickerPackStorage().writeJson("dogs", GsonProvider.createGson().toJson(pack))
        // Runs after the files and JSON are written and before the screen reads them, so a test
        // can change storage in between.
        beforeOpening()

        val intent = Intent(context, StickerPackDetailsReorderActivity::class.java)
            .putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, pack)
        return Robolectric.buildActivity(StickerPackDetailsReorderActivity::class.java, intent).setup().get()
    }

    @Test
    fun aMissingStickerFileStillGivesTheHeaderWithTheOthersSize() {
        // The same folder that saveStickerImage wrote "dogs" into.
        val dir = File(BitmapUtils.getStorageDir(context), "dogs")
        val activity = openDogs { File(dir, "b.webp").delete() }
        // The size covers only a.webp and c.webp, yet the count still says 3 because the pack's
        // list holds three stickers.
        val size = File(dir, "a.webp").length() + File(dir, "c.webp").length()
        assertEquals(
            "Dogs · 3 stickers · " + Formatter.formatShortFileSize(activity, size),
            activity.findViewById<TextView>(R.id.pack_name).text.toString()
        )
    }

    @Test
    fun draggingAStickerThenConfirmingStoresTheNewOrder() {
        val activity = openDogs()
        val list = activity.findViewById<RecyclerView>(R.id.sticker_list)
        shadowOf(Looper.getMainLooper()).idle()
        // The drag goes through the real touch callback, moving position 0 to position 2, so a, b,
        // c becomes b, c, a.
        val moved = AdapterTouchCallback(list.adapter as AdapterTouchCallback.ItemMoveListener).onMove(
            list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!
        )
        assertTrue(moved)
        activity.findViewById<android.view.View>(R.id.btnConfirm).performClick()

        // Confirm stores the order among the user's own packs.
        assertEquals(listOf("b.webp", "c.webp", "a.webp"), StickerPackStorage().getMyPack("dogs")!!.stickers.map { it.imageFileName })
        assertTrue(activity.isFinishing)
        // No WhatsApp on this device: the pack is not whitelisted there.
        assertFalse(WhitelistChecker.isWhitelisted(activity, "dogs"))
    }
}
