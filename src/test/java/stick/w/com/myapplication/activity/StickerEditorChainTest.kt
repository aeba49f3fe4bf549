/*
 * Robolectric tests of the sticker editing chain of crop, background eraser and photo editor.
 * Native graphics mode is on so that bitmaps hold real pixels. The chain is reached from the
 * create screen with a picked blue PNG, or from the details screen's Edit button.
 * throughCropAndEraser presses Next on each screen, and saveWithText adds white text and saves.
 * The tests then check the create screen's list, the stored pack files and the shared AppState
 * flags isEditCancelled and editIndex. tearDown clears that shared state and the RxJava hooks.
 */
package stick.w.com.myapplication.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import adapters.ImageListAdapter
import com.wstick.hk.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import model.Sticker
import model.StickerPack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stick.wstick.com.myapplication.AppState
import utils.BitmapUtils
import utils.GsonProvider
import utils.StickerPackStorage

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEditorChainTest {
    /**
     * Application context whose cache and files folders hold the test pictures and packs.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Takes the intent that `from` started last and brings up an activity of `type` with it, so
     * each screen is driven by the intent the previous one really sent.
     */
    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().visible().get()

    /** Home, create, one photo picked: the chain up to the photo editor. */
    private fun openTheEditorsFromCreate(): List<Activity> {
        // A solid blue 300×200 PNG in the cache folder. Its height of 200 is checked after the
        // chain with a tolerance of 1.
        val file = File(app.cacheDir, "blue.png")
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btnCreateNewSticker).performClick()
        val create = next(home, CreateNewStickerActivity::class.java)
        // Granted before the tap, so the create screen already holds the image permission when it
        // handles the click.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        create.findViewById<View>(R.id.rlChoosePhoto).performClick()
        // The picker request is answered with RESULT_OK and the file's URI, as if the user picked
        // the blue file. The create screen then starts the crop screen.
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // The list order is create, crop, eraser, editor, which the tests destructure in that
        // order.
        return listOf(create) + throughCropAndEraser(create)
    }

    /** Crop and eraser left with Next; returns them and the photo editor. */
    private fun throughCropAndEraser(from: Activity): List<Activity> {
        val crop = next(from, CropImageActivity::class.java)
        crop.findViewById<View>(R.id.llNext).performClick()
        val eraser = next(crop, BackgroundEraserActivity::class.java)
        eraser.findViewById<View>(R.id.llNext).performClick()
        // The photo editor is element 2, which the details test takes directly.
        return listOf(crop, eraser, next(eraser, PhotoEditorActivity::class.java))
    }

    private fun saveWithText(editor: Activity) {
        // Text tool, "Hi" in white (the first colour), then save.
        editor.findViewById<RecyclerView>(R.id.rvConstraintTools).getChildAt(1).performClick()
        val textDialog = ShadowDialog.getLatestDialog()
        textDialog.findViewById<EditText>(R.id.addTextEditText).setText("Hi")
        textDialog.findViewById<View>(R.id.addTextDoneTv).performClick()
        editor.findViewById<View>(R.id.llSave).performClick()
        // Runs the main-thread work that the save posted, so the screens have finished and the
        // result has arrived before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Counts pixels whose red, green and blue are all above 230. The blue and red backgrounds give
     * 0 (for example, blue has red 0), so any count above 0 comes from the white text.
     */
    private fun whitePixels(bitmap: Bitmap): Int {
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        return pixels.count { Color.red(it) > 230 && Color.green(it) > 230 && Color.blue(it) > 230 }
    }

    @After
    fun tearDown() {
        // AppState outlives the test; other tests send close_all_editor by hand.
        AppState.accessor.isEditCancelled = false
        // Undoes the trampoline IO scheduler that the details-screen test installs.
        RxJavaPlugins.reset()
    }

    /**
     * The create screen's sticker list adapter. Its itemCount and bitmaps show what came back from
     * the editors.
     */
    private fun stickers(create: Activity) = create.findViewById<RecyclerView>(R.id.rvList).adapter as ImageListAdapter

    @Test
    fun aPhotoFromTheCreateScreenGoesThroughCropEraserAndPhotoEditorAndComesBackWithItsText() {
        val (create, crop, eraser, editor) = openTheEditorsFromCreate()
        saveWithText(editor)

        assertFalse(AppState.accessor.isEditCancelled)
        // Saving finishes all three editor screens.
        assertTrue(crop.isFinishing && eraser.isFinishing && editor.isFinishing)
        assertEquals(1, stickers(create).itemCount)
        assertEquals(200.0, stickers(create).bitmaps[0].height.toDouble(), 1.0)
        // The blue picture has no white pixels, so a positive count shows the text was drawn into
        // the returned bitmap.
        assertTrue(whitePixels(stickers(create).bitmaps[0]) > 0)
    }

    @Test
    fun closingThePhotoEditorClosesTheEditorsAndAddsNothing() {
        val (create, crop, eraser, editor) = openTheEditorsFromCreate()
        editor.findViewById<View>(R.id.imgClose).performClick()
        // Confirms the close dialog. The idle lets the close reach the crop and eraser screens.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppState.accessor.isEditCancelled)
        assertTrue(crop.isFinishing && eraser.isFinishing && editor.isFinishing)
        // A cancelled edit adds no sticker to the create screen's list.
        assertEquals(0, stickers(create).itemCount)
    }

    @Test
    fun aStickerEditedFromTheDetailsScreenReplacesTheOneAtItsIndex() {
        // Storage work on the IO scheduler runs at once on the test thread, so the pack is loaded
        // when setup returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val stickers = ArrayList<Sticker>()
        // Writes three red stickers, 1.webp to 3.webp, plus a tray icon into the "dogs" folder,
        // then the pack JSON.
        for (i in 1..3) {
            BitmapUtils.saveStickerImage(app, "dogs", "$i.webp", red, BitmapUtils.webpType)
            stickers.add(Sticker("$i.webp", arrayListOf("🐶")))
        }
        BitmapUtils.saveStickerImage(app, "dogs", "tray.png", red, BitmapUtils.pngType)
        val pack = StickerPack(identifier = "dogs", name = "Dogs", publisher = "Me", trayImageFile = "tray.png", stickers = stickers)
        StickerPackStorage().writeJson(pack.identifier, GsonProvider.createGson().toJson(pack))
        val intent = Intent(app, StickerPackDetailsActivity::class.java).putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, pack)
        val details = Robolectric.buildActivity(StickerPackDetailsActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // Child 1 of the grid is 2.webp. Its dialog's Edit button starts the crop screen from the
        // details screen.
        details.findViewById<RecyclerView>(R.id.sticker_list).getChildAt(1).findViewById<View>(R.id.sticker_preview).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnEdit).performClick()

        saveWithText(throughCropAndEraser(details)[2])

        // Reads a stored sticker of "dogs" back as a bitmap; the `!!` fails the test if the file
        // is missing.
        val saved = { name: String -> BitmapUtils.getSavedImage(app, Uri.parse("dogs"), Uri.parse(name))!! }
        assertTrue(whitePixels(saved("2.webp")) > 0)
        // The stickers before and after the edited one stay all red, so their white counts sum to
        // 0.
        assertEquals(0, whitePixels(saved("1.webp")) + whitePixels(saved("3.webp")))
        // editIndex is -1 again once the edit has been saved.
        assertEquals(-1, AppState.accessor.editIndex)
    }
}
