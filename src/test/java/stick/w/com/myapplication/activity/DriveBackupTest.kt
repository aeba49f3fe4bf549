/*
 * Exercises the pack's Drive backup end to end under Robolectric, against a local DriveServer that
 * keeps its files in a temporary folder. The tests cover upload, the share link and QR code,
 * update, delete, a failed delete, and updates started from the editor and from an edited sticker.
 * setUp points the Rx io and main-thread schedulers at trampoline and publishes the server's root
 * URL as a system property, and tearDown undoes both and signs out. Helpers store a three-sticker
 * pack and open it from home. waitFor then polls the main looper until Drive results show up in
 * the stored pack JSON or the server folder.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.wstick.hk.R
import driveserver.DriveServer
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.net.URL
import java.nio.file.Files
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stick.wstick.com.myapplication.AppState
import utils.BitmapUtils
import utils.GsonProvider
import utils.LinkKeyEncoder
import utils.StickerPackStorage

@RunWith(RobolectricTestRunner::class)
class DriveBackupTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var server: DriveServer

    @Before
    fun setUp() {
        // Clearing the cached files dir makes the app look it up again, because each Robolectric
        // test gets its own.
        BitmapUtils.filesDir = null
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setMainThreadSchedulerHandler { Schedulers.trampoline() }
        // A fresh temporary directory per test keeps one test's uploads out of the next.
        server = DriveServer(Files.createTempDirectory("drive").toFile())
        System.setProperty(DriveServer.ROOT_URL_PROPERTY, server.rootUrl())
    }

    @After
    fun tearDown() {
        server.stop()
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
        // Both the app's account and the Google sign-in client are reset, so every test starts
        // signed out; withoutAnAccountTheUploadButtonStaysHidden depends on this.
        AppState.account = null
        GoogleSignIn.getClient(null, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
    }

    /** Signs in as Google's account chooser answers the stand-in's sign-in intent. */
    private fun signIn() {
        // The answer intent carries an email and the Drive app-folder and Drive file scopes, and
        // the account read from it goes into AppState.account.
        val answer = Intent().putExtra(GoogleSignIn.EXTRA_EMAIL, "ann@example.com")
            .putStringArrayListExtra(GoogleSignIn.EXTRA_SCOPES, arrayListOf(Scopes.DRIVE_APPFOLDER, Scopes.DRIVE_FILE))
        AppState.account = GoogleSignIn.getSignedInAccountFromIntent(answer).result
    }

    /** A stored pack of three stickers, opened from its row on home. */
    private fun open(): StickerPackDetailsActivity {
        // Every sticker and the tray use the same 64 x 64 blue bitmap: stickers are saved as WebP
        // and the tray as PNG, all in the dogs folder.
        val bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val stickers = ArrayList<Sticker>()
        for (i in 1..3) {
            BitmapUtils.saveStickerImage(context, "dogs", "$i.webp", bitmap, BitmapUtils.webpType)
            stickers.add(Sticker("$i.webp", arrayListOf("🐶")))
        }
        BitmapUtils.saveStickerImage(context, "dogs", "tray.png", bitmap, BitmapUtils.pngType)
        val pack = StickerPack(identifier = "dogs", name = "Dogs", publisher = "Me", trayImageFile = "tray.png", stickers = stickers)
        // Home lists only packs whose JSON is stored, so the JSON is written before fromHome runs.
        StickerPackStorage().writeJson(pack.identifier, GsonProvider.createGson().toJson(pack))
        return fromHome()
    }

    /**
     * Holds the details screen's controller so a test can drive its lifecycle later; each call to
     * fromHome replaces it.
     */
    private var screen: ActivityController<StickerPackDetailsActivity>? = null

    /** The stored pack's details, opened as home opens it, from its row. */
    private fun fromHome(): StickerPackDetailsActivity {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling lets home fill its list before the first row, the pack stored by open, is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle()
        home.findViewById<RecyclerView>(R.id.rvStickPackList).getChildAt(0).performClick()
        val intent = shadowOf(home).nextStartedActivity
        // Building from the intent home started gives the details screen the same extras it was
        // launched with.
        screen = Robolectric.buildActivity(StickerPackDetailsActivity::class.java, intent).setup()
        return screen!!.get()
    }

    /** Runs the main looper (its clock too) until the Drive calls, on their own thread, have answered. */
    private fun waitFor(done: () -> Boolean) {
        // Polls for up to 20 s. Each round advances the looper clock by 20 ms and also sleeps 20
        // ms of real time, so both delayed posts and replies from other threads get a chance to
        // land. The assertion fails the test once the deadline passes.
        val end = System.currentTimeMillis() + 20000
        while (!done()) {
            assertTrue("timed out", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    /**
     * The !! fails the test outright if the dogs JSON is gone from storage.
     */
    private fun storedPack() = StickerPackStorage().getMyPack("dogs")!!

    /**
     * Clicks OK on whichever dialog was shown last, so it must follow the click that opened the
     * confirmation.
     */
    private fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnOK).performClick()

    private fun decodeQr(image: ImageView): String {
        // The cast fails until the QR has been drawn as a bitmap, which is why the test waits for
        // a BitmapDrawable first.
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
        // PURE_BARCODE tells ZXing that the image is just the code rather than a scene containing
        // one; the decoded text is returned.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source)), mapOf(DecodeHintType.PURE_BARCODE to true)).text
    }

    /** Signed in, the stored pack's details with its JSON uploaded through the upload button. */
    private fun uploaded(): StickerPackDetailsActivity {
        signIn()
        val activity = open()
        activity.findViewById<View>(R.id.btnUploadJson).performClick()
        confirm()
        // The upload counts as finished once the stored pack has a non-empty download link.
        waitFor { storedPack().googleDriveDownloadLink.isNotEmpty() }
        return activity
    }

    /**
     * The server keeps each uploaded file in its folder under the file id the app stored.
     */
    private fun driveFile() = File(server.folder(), storedPack().googleDriveFileId)

    @Test
    fun uploadShareUpdateAndDeleteThePackJson() {
        val activity = uploaded()
        val id = storedPack().googleDriveFileId
        val link = storedPack().googleDriveDownloadLink
        // The body is read straight from the server's disk and then compared with what the
        // download link serves.
        val uploaded = File(server.folder(), id).readText()
        assertEquals("Dogs", GsonProvider.createGson().fromJson(uploaded, StickerPack::class.java).name)
        assertEquals(uploaded, URL(link).readText())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.driveFilePanel).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btnUploadJson).visibility)

        // The expected link embeds the download link encoded by LinkKeyEncoder; both the QR image
        // and the shared text must carry it.
        val shareLink = "https://share.example/sticker?key=" + LinkKeyEncoder.encode(link)
        val qr = activity.findViewById<ImageView>(R.id.qrImage)
        waitFor { qr.drawable is BitmapDrawable }
        assertEquals(shareLink, decodeQr(qr))
        activity.findViewById<View>(R.id.tvQRCodeWaterMark).performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.qrCodeImage).visibility)
        activity.findViewById<View>(R.id.tvShareQECodeUrl).performClick()
        // The share row starts a wrapping intent, and the actual send intent sits inside it under
        // EXTRA_INTENT.
        val send = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(shareLink, send.getStringExtra(Intent.EXTRA_TEXT))

        // Only the in-memory pack changes here, so the new publisher can reach the server copy
        // only through the update button.
        activity.stickerPack!!.publisher = "Ann"
        activity.findViewById<View>(R.id.btnUpdateFile).performClick()
        waitFor { File(server.folder(), id).readText().contains("\"publisher\":\"Ann\"") }

        activity.findViewById<View>(R.id.btnDeleteFile).performClick()
        confirm()
        // Deleting clears the stored file id and link and removes the server file, which brings
        // the upload button back.
        waitFor { storedPack().googleDriveFileId.isEmpty() }
        assertFalse(File(server.folder(), id).exists())
        assertEquals("", storedPack().googleDriveDownloadLink)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnUploadJson).visibility)
    }

    @Test
    fun deletingAFileDriveNoLongerHasShowsTheError() {
        val activity = uploaded()
        // Removing the file's .meta.json beside it means Drive no longer has the file, so the
        // delete call fails.
        File(server.folder(), storedPack().googleDriveFileId + ".meta.json").delete()

        activity.findViewById<View>(R.id.btnDeleteFile).performClick()
        confirm()
        val title = activity.getString(R.string.google_deleteGoogleDriveStickerPackFailTitle)
        // The ?. skips a latest dialog that has no title view while polling for the failure
        // dialog.
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvTitle)?.text == title }
        // After a failed delete the stored file id is kept.
        assertTrue(storedPack().googleDriveFileId.isNotEmpty())
    }

    @Test
    fun savingTheEditedPackUpdatesItsDriveFile() {
        uploaded().findViewById<View>(R.id.ivToolbarEdit).performClick()
        // The editor's intent is read from the application's shadow rather than the details
        // screen's.
        val edit = Robolectric.buildActivity(CreateNewStickerActivity::class.java, shadowOf(
            RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        edit.findViewById<EditText>(R.id.etStickerName).setText("Dogs 2")
        edit.findViewById<View>(R.id.tvToolbarRightText).performClick()
        // Saving the rename writes the new name into the same Drive file, and afterwards a dialog
        // reports the update.
        waitFor { driveFile().readText().contains("Dogs 2") }
        waitFor { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMsg)?.text == edit.getString(R.string.create_drive_updated) }
    }

    @Test
    fun anEditedStickerOfAPackOpenedAgainAfterItsUploadUpdatesTheDriveFile() {
        uploaded()
        val before = driveFile().readText()
        // Closed, opened again from home, then left and come back to.
        screen!!.pause().stop().destroy()
        // The first screen has been destroyed, so the screen that must react below is a new one
        // opened from home; pause then resume stands for leaving and coming back.
        val activity = fromHome()
        screen!!.pause().resume()
        // A single receiver after destroy, reopen and resume shows that none is left from the
        // first screen and none was added twice.
        assertEquals(1, shadowOf(context).getReceiversForIntent(Intent("close_all_editor")).size)
        // The edit bitmap and index 0 are set in AppState before the broadcast is sent.
        AppState.editBitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
        AppState.editIndex = 0
        activity.sendBroadcast(Intent("close_all_editor").setPackage(activity.packageName))
        // A change in the Drive file's text is the sign that the edited sticker was uploaded.
        waitFor { driveFile().readText() != before }
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.driveFilePanel).visibility)
    }

    @Test
    fun withoutAnAccountTheUploadButtonStaysHidden() {
        // There is no signIn here, and tearDown signed the last test out.
        assertEquals(View.GONE, open().findViewById<View>(R.id.btnUploadJson).visibility)
    }
}
