/*
 * Builds or edits one sticker pack on a single screen, keeping two parallel lists in step:
 * stickersUris for where each sticker came from, and bitmaps for what the grid shows. Pickers, the
 * video editor and the image editors all feed those lists. Each path ends in refreshStickerList or
 * onStickersReady, which hand the lists to the adapter. Saving writes the stickers and the tray
 * icon on two io threads, then stores the JSON and, when isUpdateDrive is set, the Drive copy.
 * AppState carries state shared with the editors: animatedPack, editBitmap, editIndex and
 * isEditCancelled.
 */
package stick.w.com.myapplication.activity

import adapters.ImageListAdapter
import android.Manifest
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.Window
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.CreateNewStickerBinding
import app.binding.StickerDialogBinding
import app.binding.ToolbarBinding
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.bumptech.glide.Glide
import com.telriro.permissions.PermissionRequester
import com.wstick.hk.R
import event.StickerRecyclerViewAdapterOnItemClickEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import model.Sticker
import model.StickerPack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import utils.BitmapUtils
import utils.GsonProvider
import utils.PermissionUtils
import utils.StickerPackStorage
import utils.StickerStorage
import utils.WebpConverter

/**
 * Creates a pack, or edits the stored pack named by the "stickId" extra: name, author, identifier,
 * tray icon, and stickers made from photos (several at once), GIFs and a video clip (both converted
 * to animated WebP). A single photo goes through the editors (CropImageActivity onwards) and comes
 * back through AppState.editBitmap when they broadcast "close_all_editor".
 */
class CreateNewStickerActivity : BaseActivity(), View.OnClickListener {
    private lateinit var binding: CreateNewStickerBinding
    private lateinit var toolBarBinding: ToolbarBinding
    private lateinit var adapter: ImageListAdapter
    private var stickersUris = ArrayList<Uri>()
    private var bitmaps = ArrayList<Bitmap>()
    private var trayBitmap: Bitmap? = null
    /** The stored pack being edited; null while creating a new one. */
    private var selectedPack: StickerPack? = null
    /** Set when the edited pack has a Drive copy that the save also updates. */
    private var isUpdateDrive = false
    /**
     * Routes the next REQUEST_PICK_IMAGE result to onTrayIconPicked instead of onImagesPicked; it
     * is cleared again once that result or a cancel arrives.
     */
    private var pickingTrayIcon = false
    /** The photo handed to the editors, kept as the URI of the sticker they send back. */
    private var pickedUri: Uri? = null
    /**
     * Kept between the dialog's save button and the permission grant, because
     * onStoragePermissionGranted reads the bitmap from here.
     */
    private var stickerToSave: Bitmap? = null
    /**
     * Runs the several-photos GIF processing; onDestroy cancels it.
     */
    private val scope = MainScope()
    private val stickerEditedReceiver = StickerEditedReceiver()

    companion object {
        private const val MIN_STICKERS = 3
        private const val MAX_STICKERS = 30
        // The mime prefix picks the request code, so one picker function serves both the image and
        // the video result branches.
        private const val REQUEST_PICK_IMAGE = 41
        private const val REQUEST_PICK_VIDEO = 42
        private const val REQUEST_EDIT_VIDEO = 43

        /** Images may be picked several at a time, except the tray icon; a video one at a time. */
        @JvmStatic
        fun pickImage(activity: CreateNewStickerActivity, mime: String) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = mime
            intent.addCategory(Intent.CATEGORY_OPENABLE)
            val isVideo = mime.startsWith("video")
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !isVideo && !activity.pickingTrayIcon)
            activity.startActivityForResult(intent, if (isVideo) REQUEST_PICK_VIDEO else REQUEST_PICK_IMAGE)
        }

        /** The tray icon is picked once the permission is held. */
        @JvmStatic
        fun onFolderPermissionGranted(activity: CreateNewStickerActivity) {
            // Set before the picker starts, so the result that comes back is taken as the tray
            // icon.
            activity.pickingTrayIcon = true
            pickImage(activity, "image/*")
        }

        /** A video is picked once the permission is held. */
        @JvmStatic
        fun onMediaPermissionGranted(activity: CreateNewStickerActivity) {
            pickImage(activity, "video/*")
        }

        /** The tapped sticker is saved to the gallery once the permission is held. */
        @JvmStatic
        fun onStoragePermissionGranted(activity: CreateNewStickerActivity) {
            // With no sticker remembered, nothing happens.
            val bitmap = activity.stickerToSave ?: return
            // One shared holder, so the converter and the toast use the same file name.
            val imageName = Ref.ObjectRef<String>()
            imageName.element = "sticker_" + System.currentTimeMillis() + ".png"
            val converter = BitmapToUriConverter(activity, imageName)
            val toast = SavedToastCallback(activity, imageName)
            // The bitmap is turned into a gallery file on an io thread, and the toast shows on the
            // main thread; errors are only printed.
            Observable.just(bitmap)
                .subscribeOn(Schedulers.io())
                .map { converter(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ toast(it) }, { it.printStackTrace() })
        }

        /** Stores the pack's JSON, then updates its Drive copy or completes the save. */
        @JvmStatic
        fun onStickerPackSaved(activity: CreateNewStickerActivity, pack: StickerPack, isUpdateDrive: Boolean) {
            // Chosen by whether the screen loaded a stored pack: one writer for a new pack, the
            // other for an edited one.
            val writeJson: (StickerPack) -> Unit =
                if (activity.selectedPack == null) PackJsonWriterLambda else SavePackJsonCheckedLambda
            Observable.just(pack)
                .subscribeOn(Schedulers.io())
                .map { writeJson(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (isUpdateDrive) {
                        // The Drive step gets a one-element list holding the pack serialized with
                        // the app's Gson.
                        DrivePackWriter(activity, pack).invoke(arrayListOf(GsonProvider.createGson()!!.toJson(pack)))
                    } else {
                        PackSaveCompletion(activity).invoke(Unit)
                    }
                }
        }

        @JvmStatic
        fun refreshStickerList(activity: CreateNewStickerActivity, uris: ArrayList<Uri>, bitmaps: ArrayList<Bitmap>) {
            // Replaces the activity's lists with the ones passed in, so later adds and removes go
            // to the same lists the adapter was handed.
            activity.stickersUris = uris
            activity.bitmaps = bitmaps
            activity.adapter.updateImages(uris, bitmaps)
            // The count label reads as bitmaps.size out of MAX_STICKERS, for example 5 of 30.
            activity.binding.txtChosePhotos.text =
                activity.getString(R.string.create_chosen_count, bitmaps.size, MAX_STICKERS)
        }

        /**
         * New stickers arrive as URIs (converted GIFs and clips); each one still without a picture
         * gets its first frame, then the list is shown again.
         */
        @JvmStatic
        fun onStickersReady(activity: CreateNewStickerActivity, uris: ArrayList<Uri>, bitmaps: ArrayList<Bitmap>) {
            // bitmaps can only lag behind uris here. With 5 URIs and 3 bitmaps, frames are loaded
            // for uris[3] and uris[4]; the two lists then match by index again.
            while (bitmaps.size < uris.size) {
                val frame = BitmapUtils.loadScaledBitmap(activity, uris[bitmaps.size], BitmapUtils.webpType)
                // If no frame can be read, a blank 512x512 bitmap still takes the slot, so
                // positions in the two lists never drift apart.
                bitmaps.add(frame ?: Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888))
            }
            refreshStickerList(activity, uris, bitmaps)
        }

        @JvmStatic
        fun getBinding(activity: CreateNewStickerActivity): CreateNewStickerBinding = activity.binding

        @JvmStatic
        fun getUploadFlag(activity: CreateNewStickerActivity): Boolean = activity.isUpdateDrive
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CreateNewStickerBinding.inflate(layoutInflater)
        toolBarBinding = binding.mainToolbar
        setContentView(binding.root)
        initToolbar()

        // Cleared first because AppState outlives this screen; loadPack sets it again from a
        // stored pack.
        AppState.animatedPack = false
        adapter = ImageListAdapter(stickersUris, bitmaps, this)
        binding.rvList.layoutManager = GridLayoutManager(this, 4)
        binding.rvList.adapter = adapter

        binding.rlChoosePhoto.setOnClickListener(this)
        binding.rlChooseVideo.setOnClickListener(this)
        binding.ivStickerIcon.setOnClickListener(this)
        binding.ivIdInfo.setOnClickListener(this)
        binding.rlGiphy.visibility = View.GONE
        binding.llUnlockFun.visibility = View.GONE
        binding.llLoading.visibility = View.GONE
        binding.tvAlertMsg.visibility =
            if (AppState.config.enable_create_sticker_page_alert_msg) View.VISIBLE else View.GONE
        binding.tvAlertMsg.text = AppState.config.create_sticker_page_alert_msg

        // The pack is loaded before the first refresh, so the grid and the count already show its
        // stickers.
        intent.getStringExtra("stickId")?.let { loadPack(it) }
        refreshStickerList(this, stickersUris, bitmaps)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8 on, the receiver is registered as not exported, so only broadcasts
            // from inside the app reach it.
            registerReceiver(stickerEditedReceiver, IntentFilter("close_all_editor"), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(stickerEditedReceiver, IntentFilter("close_all_editor"))
        }
    }

    override fun onResume() {
        super.onResume()
        // Registered only between onResume and onPause, so taps on a sticker reach onMessageEvent
        // only while this screen is in front.
        MyApplication.getOrCreateInstance()?.register(this)
    }

    override fun onPause() {
        super.onPause()
        MyApplication.getOrCreateInstance()?.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with the registration in onCreate; the coroutine scope is cancelled too, which
        // stops any unfinished several-GIF processing.
        unregisterReceiver(stickerEditedReceiver)
        scope.cancel()
        AppState.animatedPack = false
    }

    private fun initToolbar() {
        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolBarBinding.ivToolbarBack.setOnClickListener(this)
        toolBarBinding.tvToolbarRightText.text = getString(R.string.save_button)
        toolBarBinding.tvToolbarRightText.visibility = View.VISIBLE
        toolBarBinding.tvToolbarRightText.setOnClickListener(this)
        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.text = getString(R.string.create_new_sticker_page_title)
        toolBarBinding.tvToolbarTitle.setTypeface(null, Typeface.BOLD)
        toolBarBinding.tvToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_size_large_1))
    }

    /** Fills the screen from the stored pack; its identifier cannot be changed. */
    private fun loadPack(stickId: String) {
        val pack = StickerPackStorage().getMyPack(stickId) ?: return
        selectedPack = pack
        binding.etStickerName.setText(pack.name)
        binding.etAuthor.setText(pack.publisher)
        binding.etId.setText(pack.identifier)
        binding.etId.isEnabled = false
        AppState.animatedPack = pack.animatedStickerPack
        // Each stored sticker is kept as a file URI inside the pack's folder, so writeStickers can
        // copy animated files as they are.
        val packDir = StickerStorage.resolveDir(BitmapUtils.getStorageDir(this), pack.identifier)
        for (sticker in pack.stickers) {
            bitmaps.add(BitmapUtils.getSavedImage(this, Uri.parse(pack.identifier), Uri.parse(sticker.imageFileName))!!)
            stickersUris.add(Uri.fromFile(File(packDir, sticker.imageFileName)))
        }
        trayBitmap = BitmapUtils.getSavedImage(this, Uri.parse(pack.identifier), Uri.parse(pack.trayImageFile))
        binding.ivStickerIcon.setImageBitmap(trayBitmap)
        // Both a Drive file id and a Drive helper are needed; without either, the save only writes
        // local storage.
        isUpdateDrive = pack.googleDriveFileId.isNotEmpty() && DriveHolder.getDriveHelper() != null
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> goBack()
            R.id.tvToolbarRightText -> savePack()
            R.id.rlChoosePhoto -> {
                // Cleared so that a photo pick is never taken as the tray icon.
                pickingTrayIcon = false
                requestMediaAccess(Manifest.permission.READ_MEDIA_IMAGES, ImagePickPermissionCallback(this))
            }
            R.id.rlChooseVideo -> requestMediaAccess(Manifest.permission.READ_MEDIA_VIDEO, MediaPermissionCallback(this))
            R.id.ivStickerIcon -> requestMediaAccess(Manifest.permission.READ_MEDIA_IMAGES, FolderPermissionCallback(this))
            R.id.ivIdInfo -> showMessageDialog(null, "", getString(R.string.create_id_info), null)
            else -> Unit
        }
    }

    /** The media permission from Android 13 on, the storage permission before. */
    private fun requestMediaAccess(permission: String, onGranted: (PermissionRequester) -> Unit) {
        val requester = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionRequester(this, permission)
        } else {
            // Before Android 13, every request uses the storage permission, whatever permission
            // was asked for.
            PermissionUtils.requestStoragePermission(this)!!
        }
        requester.onGranted(onGranted).request()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or empty result also clears the tray flag; otherwise the next photo pick
        // would become the tray icon.
        if (resultCode != RESULT_OK || data == null) {
            pickingTrayIcon = false
            return
        }
        when (requestCode) {
            REQUEST_PICK_IMAGE -> if (pickingTrayIcon) onTrayIconPicked(data) else onImagesPicked(data)
            REQUEST_PICK_VIDEO -> data.data?.let { onVideoPicked(it) }
            REQUEST_EDIT_VIDEO -> onClipChosen(data)
        }
    }

    private fun onTrayIconPicked(data: Intent) {
        pickingTrayIcon = false
        // Some pickers return the image only in clipData, so its first item is the fallback.
        val uri = data.data ?: data.clipData?.getItemAt(0)?.uri ?: return
        trayBitmap = BitmapUtils.loadScaledBitmap(this, uri, BitmapUtils.pngType)
        binding.ivStickerIcon.setImageBitmap(trayBitmap)
    }

    /**
     * Several images: GIFs among them make an animated pack and only they are converted; otherwise
     * every image is added as it is. One image: a GIF is converted, a photo goes to the editors.
     */
    private fun onImagesPicked(data: Intent) {
        val clipData = data.clipData
        if (clipData != null) {
            // Capped by the room left. With 25 stickers and 8 picked, count is 5; with 30 already
            // held, count is 0 and only the limit message shows.
            val count = Math.min(clipData.itemCount, MAX_STICKERS - bitmaps.size)
            if (count <= 0) {
                showMessageDialog(null, "", getString(R.string.create_max_stickers, MAX_STICKERS), null)
                return
            }
            // Only the first count items are checked, since only those are added.
            val hasGif = (0 until count).any { isGif(StickerStorage.getFileName(this, clipData.getItemAt(it).uri)) }
            if (hasGif) {
                AppState.animatedPack = true
                showLoading(getString(R.string.Loading))
                // Counts down the photos still to process, starting at count.
                val process = Ref.IntRef()
                process.element = count
                val processor = MultiPhotoProcessor(count, data, this, bitmaps, process, stickersUris)
                scope.launch { processor.processPhotos() }
            } else {
                ClipBitmapAdder(count, this, data, bitmaps, stickersUris).invoke(clipData)
                refreshStickerList(this, stickersUris, bitmaps)
            }
            return
        }
        val uri = data.data ?: return
        val fileName = Ref.ObjectRef<String>()
        fileName.element = StickerStorage.getFileName(this, uri)
        if (isGif(fileName.element)) {
            AppState.animatedPack = true
            showLoading(getString(R.string.Loading))
            // The time prefix keeps temp names distinct when the same GIF is picked twice, for
            // example <millis>_cat.gif.
            val name = System.currentTimeMillis().toString() + "_" + fileName.element
            val tempPath = StickerStorage.getTempDir(this, "share_temp") + "/" + name
            val outputPath = StickerStorage.getTempDir(this, "temp_animated_webp") + "/" + name
            GifConvertCallback(fileName, this, uri, tempPath, outputPath, stickersUris, WebpConverter().webpPath(outputPath), bitmaps)
                .invoke(true)
        } else {
            pickedUri = uri
            // If the photo cannot be decoded, the editors are not started. editIndex -1 tells the
            // receiver to append the result rather than replace a sticker.
            AppState.editBitmap = BitmapUtils.loadScaledBitmap(this, uri, BitmapUtils.webpType) ?: return
            AppState.editIndex = -1
            startActivity(Intent(this, CropImageActivity::class.java))
        }
    }

    /** The same extension rule as the conversion callbacks: everything from the last dot. */
    private fun isGif(fileName: String?): Boolean =
        fileName != null && fileName.contains(".") && "." + fileName.substringAfterLast(".") == ".gif"

    /** Copies the picked GIF to tempPath and hands it to Glide, whose GifDrawable starts ffmpeg. */
    fun extractGifFrames(uri: Uri, tempPath: String, outputPath: String, callback: ExecuteCallback) {
        // Glide is given the copied file, so the copy has to finish before the load starts.
        copyToFile(uri, tempPath)
        Glide.with(this).asGif().load(File(tempPath)).into(GifFrameExtractTarget(tempPath, outputPath, callback))
    }

    /** extractGifFrames from any thread (the several-images flow runs in a coroutine). */
    fun convertGif(uri: Uri, tempPath: String, outputPath: String, callback: ExecuteCallback) {
        // Glide's into() has to be called on the main thread, so this hop lets coroutine code
        // start the conversion.
        runOnUiThread { extractGifFrames(uri, tempPath, outputPath, callback) }
    }

    private fun copyToFile(uri: Uri, path: String) {
        contentResolver.openInputStream(uri)!!.use { input ->
            File(path).outputStream().use { input.copyTo(it) }
        }
    }

    private fun onVideoPicked(uri: Uri) {
        // The copy gets a time-prefixed name in share_temp; EditVideoActivity gets its path and
        // returns it with "start" and "end".
        val name = System.currentTimeMillis().toString() + "_" + StickerStorage.getFileName(this, uri)
        val videoPath = StickerStorage.getTempDir(this, "share_temp") + "/" + name
        copyToFile(uri, videoPath)
        val intent = Intent(this, EditVideoActivity::class.java)
        intent.putExtra("filePath", videoPath)
        startActivityForResult(intent, REQUEST_EDIT_VIDEO)
    }

    /** Cuts the chosen range out of the video as an animated WebP and adds it like a GIF. */
    private fun onClipChosen(data: Intent) {
        // If any of the three extras is missing, the result is ignored without showing the loading
        // view.
        val videoPath = data.getStringExtra("filePath") ?: return
        val start = data.getStringExtra("start") ?: return
        val end = data.getStringExtra("end") ?: return
        val converter = WebpConverter()
        // The output is named after the copied video inside temp_animated_webp; webpPath is where
        // the converter puts the WebP.
        val outputPath = StickerStorage.getTempDir(this, "temp_animated_webp") + "/" + File(videoPath).name
        val webpPath = converter.webpPath(outputPath)
        showLoading(getString(R.string.Loading))
        // A return code of 0 means ffmpeg succeeded. Only then is the clip added and the pack
        // marked animated; loading is hidden either way.
        FFmpeg.executeAsync(converter.buildClipCommand(videoPath, outputPath, start, end)) { _, returnCode ->
            if (returnCode == 0) {
                AppState.animatedPack = true
                stickersUris.add(Uri.fromFile(File(webpPath)))
                // The new URI has no bitmap yet, so onStickersReady reads its first frame before
                // refreshing.
                onStickersReady(this, stickersUris, bitmaps)
            }
            hideLoading()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StickerRecyclerViewAdapterOnItemClickEvent) {
        showStickerDialog(event)
    }

    /** A tapped sticker can be removed, saved to the gallery, or (static packs) edited again. */
    private fun showStickerDialog(event: StickerRecyclerViewAdapterOnItemClickEvent) {
        val dialog = Dialog(this, R.style.MyDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = StickerDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialogBinding.stickerImage.setImageBitmap(event.sticker)
        dialogBinding.reorderButton.visibility = View.GONE
        // Re-editing goes through the still-image editors, so it is offered only for static packs.
        dialogBinding.editButton.visibility = if (AppState.animatedPack) View.GONE else View.VISIBLE
        dialogBinding.deleteButton.setOnClickListener {
            // The position comes from the tap event and may be stale, so it is removed only while
            // it still falls inside the list.
            if (event.position < bitmaps.size) {
                bitmaps.removeAt(event.position)
                stickersUris.removeAt(event.position)
            }
            refreshStickerList(this, stickersUris, bitmaps)
            dialog.dismiss()
        }
        dialogBinding.saveButton.setOnClickListener {
            stickerToSave = event.sticker
            // When no permission requester is returned, the sticker is saved right away.
            PermissionUtils.requestStoragePermission(this)?.onGranted(StoragePermissionCallback(this))?.request()
                ?: onStoragePermissionGranted(this)
            dialog.dismiss()
        }
        dialogBinding.editButton.setOnClickListener {
            // The editor works on a copy. editIndex set to the tapped position makes the receiver
            // replace that sticker instead of adding one.
            AppState.editBitmap = BitmapUtils.copyBitmap(event.sticker)
            AppState.editIndex = event.position
            val intent = Intent(this, CropImageActivity::class.java)
            intent.putExtra("isEditMode", true)
            startActivity(intent)
            dialog.dismiss()
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Refuses an empty name or identifier and too few stickers; otherwise writes the stickers and
     * the tray icon under the pack's folder, each on its own thread, and stores the pack once both
     * are written (StickerSaveCallback / StickerUpdateCallback and the tray step below).
     */
    private fun savePack() {
        val name = binding.etStickerName.text.toString().trim()
        val author = binding.etAuthor.text.toString().trim()
        val identifier = binding.etId.text.toString().trim()
        // Checked in this order, and only the first failure is shown: name, then identifier, then
        // at least MIN_STICKERS stickers.
        when {
            name.isEmpty() -> {
                showMessageDialog(null, "", getString(R.string.create_name_required), null)
                return
            }
            identifier.isEmpty() -> {
                showMessageDialog(null, "", getString(R.string.create_id_required), null)
                return
            }
            bitmaps.size < MIN_STICKERS -> {
                showMessageDialog(null, "", getString(R.string.AtLeast3Pictures), null)
                return
            }
        }
        showLoading(getString(R.string.Loading))
        // An edited pack is changed on a copy, leaving selectedPack untouched, which later still
        // marks the save as an update.
        val pack = selectedPack?.copy() ?: StickerPack(isMySticker = true)
        pack.identifier = identifier
        pack.name = name
        pack.publisher = author
        pack.animatedStickerPack = AppState.animatedPack
        // Raised by one on every save, for example "3" becomes "4"; a value that is not an integer
        // counts as 0, so it becomes "1".
        pack.imageDataVersion = ((pack.imageDataVersion.toIntOrNull() ?: 0) + 1).toString()
        pack.lastModifiedTime = System.currentTimeMillis()
        // The holder lets the callbacks below reach the same pack object that both io steps fill
        // in: stickers on one thread, trayImageFile on the other.
        val stickerPack = Ref.ObjectRef<StickerPack>()
        stickerPack.element = pack
        val savedStickers = Ref.BooleanRef()
        val savedTrayImg = Ref.BooleanRef()
        val onStickersSaved: (Unit) -> Unit = if (selectedPack == null) {
            StickerSaveCallback(savedStickers, savedTrayImg, this, stickerPack, isUpdateDrive)
        } else {
            StickerUpdateCallback(savedStickers, savedTrayImg, this, stickerPack, isUpdateDrive)
        }
        // Snapshots are written, so changes to the live lists on the main thread cannot alter a
        // save already running.
        val uris = ArrayList(stickersUris)
        val images = ArrayList(bitmaps)
        // Without a picked tray icon, the first sticker is used; the MIN_STICKERS check guarantees
        // there is one.
        val tray = trayBitmap ?: images[0]
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map { writeStickers(pack, uris, images) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onStickersSaved(it) }
        // Both subscriptions deliver on the main thread, so the two flags are never checked at the
        // same time. The tray step stores the pack itself only when the stickers are already
        // written.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map {
                pack.trayImageFile = "tray.webp"
                BitmapUtils.saveStickerImage(this, pack.identifier, pack.trayImageFile, tray, BitmapUtils.pngType)
                Unit
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Set before the check, so the other callback sees it if the stickers finish
                // later.
                savedTrayImg.element = true
                if (savedStickers.element) {
                    onStickerPackSaved(this, stickerPack.element, isUpdateDrive)
                }
            }
    }

    /** Animated stickers are copied as they are; pictures are written as 512x512 WebP. */
    private fun writeStickers(pack: StickerPack, uris: ArrayList<Uri>, images: ArrayList<Bitmap>) {
        val stickers = ArrayList<Sticker>()
        for (i in images.indices) {
            // Positions are numbered from 1: the first sticker is written as sticker_1.webp.
            val fileName = "sticker_" + (i + 1) + ".webp"
            val uri = uris.getOrNull(i)
            // Only file URIs ending in .webp qualify: converted GIFs, clips and stored stickers.
            // Gallery photos, and stickers added with an empty URI, are written from their bitmap.
            if (pack.animatedStickerPack && uri?.scheme == "file" && uri.path!!.endsWith(".webp")) {
                BitmapUtils.saveAnimatedSticker(this, pack.identifier, fileName, uri.path!!)
            } else {
                BitmapUtils.saveStickerImage(this, pack.identifier, fileName, images[i], BitmapUtils.webpType)
            }
            // Every sticker is given the same single emoji.
            stickers.add(Sticker(fileName, arrayListOf("😀")))
        }
        pack.stickers = stickers
    }

    fun getSelectedPack(): StickerPack? = selectedPack

    /** The temporary conversions are removed; the screen closes unless the Drive dialog follows. */
    fun finishSaving() {
        // The temp WebP files are deleted on an io thread without waiting; errors are only
        // printed.
        Observable.just(Unit)
            .subscribeOn(Schedulers.io())
            .map { File(StickerStorage.getTempDir(this, "temp_animated_webp")).listFiles()?.forEach { it.delete() }; Unit }
            .subscribe(EmptyCallback, { it.printStackTrace() })
        AppState.animatedPack = false
        // The screen stays open only when an existing pack was saved together with its Drive copy;
        // that path closes through showUploadDialog.
        if (selectedPack == null || !isUpdateDrive) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /** Tells that the pack's Drive copy was updated too, then closes the screen. */
    fun showUploadDialog() {
        showMessageDialog(null, "", getString(R.string.create_drive_updated)) {
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * "close_all_editor": the editors are done and left the sticker in AppState.editBitmap. It replaces
     * the sticker at AppState.editIndex when one was being edited, else it is added; a cancelled edit
     * (AppState.isEditCancelled) is dropped.
     */
    inner class StickerEditedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignored if the editors left no bitmap or it was already recycled.
            val edited = AppState.editBitmap ?: return
            if (edited.isRecycled) return
            if (AppState.isEditCancelled) {
                edited.recycle()
                AppState.editBitmap = null
                AppState.editIndex = -1
                return
            }
            // The result is copied and editBitmap cleared, so a repeated broadcast cannot add the
            // same sticker twice.
            val bitmap = BitmapUtils.copyBitmap(edited)!!
            AppState.editBitmap = null
            // An index from the sticker dialog replaces that bitmap and keeps its URI. -1, or an
            // index that no longer fits, appends the bitmap together with pickedUri (or
            // Uri.EMPTY), so both lists grow together.
            if (AppState.editIndex in bitmaps.indices) {
                bitmaps[AppState.editIndex] = bitmap
            } else {
                bitmaps.add(bitmap)
                stickersUris.add(pickedUri ?: Uri.EMPTY)
            }
            AppState.editIndex = -1
            refreshStickerList(this@CreateNewStickerActivity, stickersUris, bitmaps)
        }
    }
}
