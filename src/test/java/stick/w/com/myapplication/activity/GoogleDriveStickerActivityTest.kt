/*
 * Checks that handing several packs to the Drive screen opens the pack list screen, and that a row
 * there opens that pack's details. Every controller started is recorded and destroyed after the
 * test.
 */
package stick.w.com.myapplication.activity

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.wstick.hk.R
import model.StickerPack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import utils.BitmapUtils

@RunWith(RobolectricTestRunner::class)
class GoogleDriveStickerActivityTest {
    private val started = ArrayList<ActivityController<*>>()

    /** Stopped screens leave the app's bus. */
    @After
    fun leave() {
        started.forEach { it.pause().stop().destroy() }
    }

    @Test
    fun severalPacksOpenTheListScreenWhoseRowsOpenTheDetails() {
        BitmapUtils.filesDir = null
        // Only cats is stored on disk; pack a exists only in the list passed to openStickerPacks,
        // yet both appear as rows.
        MainActivityTest.storePack("cats", "Cats", 3)
        val drive = Robolectric.buildActivity(GoogleDriveStickerActivity::class.java).setup().also { started.add(it) }.get()
        drive.openStickerPacks(arrayListOf(StickerPack(identifier = "a", name = "A"), StickerPack(identifier = "cats", name = "Cats")))
        val listIntent = shadowOf(drive).nextStartedActivity
        val list = Robolectric.buildActivity(StickerPackListActivity::class.java, listIntent).setup().also { started.add(it) }.get()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = list.findViewById<RecyclerView>(R.id.rvStickPackList1)
        assertEquals(2, rows.childCount)
        // Row 1 is cats, the second pack handed over, and the details intent carries it as a
        // parcelable with that identifier.
        rows.getChildAt(1).performClick()
        val details = shadowOf(list).nextStartedActivity
        assertEquals(StickerPackDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("cats", details.getParcelableExtra<StickerPack>(StickerPackDetailsActivity.STICKER_PACK_KEY)!!.identifier)
    }
}
