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
import java.io.File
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

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StickerEditorChainTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T =
        Robolectric.buildActivity(type, shadowOf(from).nextStartedActivity).setup().visible().get()

    /** Home, create, one photo picked: the chain up to the photo editor. */
    private fun openTheEditorsFromCreate(): List<Activity> {
        val file = File(app.cacheDir, "blue.png")
        val picture = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.btnCreateNewSticker).performClick()
        val create = next(home, CreateNewStickerActivity::class.java)
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        create.findViewById<View>(R.id.rlChoosePhoto).performClick()
        val picker = shadowOf(create).nextStartedActivityForResult
        shadowOf(create).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))

        val crop = next(create, CropImageActivity::class.java)
        crop.findViewById<View>(R.id.llNext).performClick()
        val eraser = next(crop, BackgroundEraserActivity::class.java)
        eraser.findViewById<View>(R.id.llNext).performClick()
        return listOf(create, crop, eraser, next(eraser, PhotoEditorActivity::class.java))
    }

    @After
    fun tearDown() {
        // AppState outlives the test; other tests send close_all_editor by hand.
        AppState.accessor.isEditCancelled = false
    }

    private fun stickers(create: Activity) = create.findViewById<RecyclerView>(R.id.rvList).adapter as ImageListAdapter

    @Test
    fun aPhotoFromTheCreateScreenGoesThroughCropEraserAndPhotoEditorAndComesBackWithItsText() {
        val (create, crop, eraser, editor) = openTheEditorsFromCreate()
        // Text tool, "Hi" in white (the first colour), then save.
        editor.findViewById<RecyclerView>(R.id.rvConstraintTools).getChildAt(1).performClick()
        val textDialog = ShadowDialog.getLatestDialog()
        textDialog.findViewById<EditText>(R.id.addTextEditText).setText("Hi")
        textDialog.findViewById<View>(R.id.addTextDoneTv).performClick()
        editor.findViewById<View>(R.id.llSave).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(AppState.accessor.isEditCancelled)
        assertTrue(crop.isFinishing && eraser.isFinishing && editor.isFinishing)
        assertEquals(1, stickers(create).itemCount)
        val sticker = stickers(create).bitmaps[0]
        assertEquals(200.0, sticker.height.toDouble(), 1.0)
        val pixels = IntArray(sticker.width * sticker.height)
        sticker.getPixels(pixels, 0, sticker.width, 0, 0, sticker.width, sticker.height)
        assertTrue(pixels.any { it == Color.WHITE })
    }

    @Test
    fun closingThePhotoEditorClosesTheEditorsAndAddsNothing() {
        val (create, crop, eraser, editor) = openTheEditorsFromCreate()
        editor.findViewById<View>(R.id.imgClose).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(AppState.accessor.isEditCancelled)
        assertTrue(crop.isFinishing && eraser.isFinishing && editor.isFinishing)
        assertEquals(0, stickers(create).itemCount)
    }
}
