/*
 * Shows one sticker pack as a grid of previews, with actions to edit or save single stickers, add
 * the pack to messaging apps, share it as JSON and keep a JSON copy in Google Drive. onCreate
 * reads the pack and flags from the intent, wires the toolbar and, with a signed-in account, puts
 * a DriveHelper into DriveHolder. Drive upload, update and delete run as Task callbacks that save
 * the pack through SavePackJsonAction and set existInDrive, which refreshDriveViews turns into
 * panel visibility. onResume reloads the pack from StickerPackStorage, and PackUpdateReceiver
 * saves stickers edited in CropImageActivity.
 */
package stick.w.com.myapplication.activity

import adapters.StickerPreviewAdapter
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.format.Formatter
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerDialogBinding
import binding.StickerPackDetailsBinding
import app.binding.ToolbarBinding
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import event.AddStcikerEvent
import event.StickerRecyclerViewAdapterOnItemClickEvent
import java.io.FileOutputStream
import java.util.Collections
import model.StickerPack
import naming.NameGenerator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import utils.AnalyticsLogger
import utils.BitmapUtils
import utils.GsonProvider
import utils.DriveHelper
import utils.LinkKeyEncoder
import utils.PackInfoLauncher
import utils.PremiumUtils
import utils.StickerPackAddHelper
import utils.StickerPackStorage
import utils.StickerStorage
import com.wstick.hk.R

/**
 * One activity-wide click listener: setupToolbar points the toolbar icons and every pack button at
 * this object, and onClick tells them apart by view id.
 */
class StickerPackDetailsActivity : AddStickerPackActivity(), View.OnClickListener {
    /**
     * Inflated at the very start of onCreate; setupToolbar and every later method read it, so
     * nothing may touch it before onCreate runs.
     */
    lateinit var binding: StickerPackDetailsBinding
    private lateinit var toolBarBinding: ToolbarBinding

    /**
     * Looked up by id in onCreate; findViewById gives null when the layout has no such view, hence
     * the nullable types.
     */
    private var refreshButton: Button? = null
    private var startMutedCheckBox: CheckBox? = null
    private var videoStatusText: TextView? = null
    /**
     * Created at the end of onCreate, registered on the first onResume and unregistered in
     * onDestroy.
     */
    private lateinit var packUpdateReceiver: PackUpdateReceiver
    /**
     * Keeps the receiver from being registered twice when onResume runs again.
     */
    private var receiverRegistered = false

    lateinit var stickerListView: RecyclerView
    /**
     * Starts with one span in onCreate; updateColumnCount changes the span count once the list has
     * a width.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * Built once in onCreate with the pack from the intent; onResume later hands it the pack
     * reloaded from storage.
     */
    var stickerAdapter: StickerPreviewAdapter? = null
    /**
     * Starts at 0, so the first real column count is treated as a change and applied. A list
     * narrower than one cell also computes 0, which matches and leaves the single span in place.
     */
    private var columnCount = 0
    private var alreadyAddedText: View? = null
    /**
     * Comes from the STICKER_PACK_KEY extra and is replaced in onResume by the stored copy when
     * one exists. Most methods dereference it with !!, so the screen needs this extra.
     */
    var stickerPack: StickerPack? = null
    private var divider: View? = null
    var enabledFlag: Boolean? = false
    /**
     * Read from the "editable" extra, defaulting to true. When false, setupToolbar hides the edit
     * icon and upload button and shows addStickerButton, and sticker taps open no dialog.
     */
    private var isEditable: Boolean = true
    /**
     * True once the pack's JSON is known to be in Drive; set when the opened pack has a Drive
     * file and link, after an upload or update succeeds, and cleared after a delete succeeds.
     */
    var existInDrive = false
    /**
     * Read from the "isRecommend" extra. It picks the storage source (getRecommendPack instead of
     * getMyPack) and hides the toolbar edit icon and the upload button.
     */
    private var isRecommend = false


    /**
     * Intent extra keys shared with the screens this activity starts and is started from.
     */
    companion object ExtraKeys {
        val PACK_ID_KEY: String = "sticker_pack_id"
        val AUTHORITY_KEY: String = "sticker_pack_authority"
        val NAME_KEY: String = "sticker_pack_name"
        val WEBSITE_KEY: String = "sticker_pack_website"
        val EMAIL_KEY: String = "sticker_pack_email"
        val PRIVACY_POLICY_KEY: String = "sticker_pack_privacy_policy"
        val TRAY_ICON_KEY: String = "sticker_pack_tray_icon"
        val SHOW_UP_BUTTON_KEY: String = "show_up_button"
        val STICKER_PACK_KEY: String = "sticker_pack"

        /**
         * Lets code outside the class run the private refreshDriveViews for a given instance.
         */
        fun refreshDriveViewsStatic(activity: StickerPackDetailsActivity) = activity.refreshDriveViews()

    }


    /**
     * Shows the loading indicator, then hands the Drive link, a fresh BarcodeEncoder and this
     * activity to QrCodeTask. onCreate and refreshDriveViews call it whenever the pack is in
     * Drive, so each such refresh starts a new task.
     */
    private fun loadPackFromDrive(packLink: String) {
        val progressCallback = BarcodeEncoder()
        showLoading(getString(R.string.Loading))
        QrCodeTask(packLink, progressCallback, this).execute()
    }


    /**
     * Rebuilds the Drive-related views from existInDrive. Example: after a successful upload
     * existInDrive is true, so the share panel shows, the upload button hides and, because the
     * file id is set, the download link is loaded again and the file panel shown. After a delete
     * both panels hide.
     */
    private fun refreshDriveViews() {
        Log.d("refreshDriveViews", "isExistInDrive:" + existInDrive)
        if (existInDrive) {
            binding.driveSharePanel.visibility = View.VISIBLE
            binding.btnUploadJson.visibility = View.GONE
            stickerPack?.let { sp ->
                if (sp.googleDriveFileId != null) {
                    // Assumes a pack with a Drive file id also has a download link.
                    loadPackFromDrive(sp.googleDriveDownloadLink!!)
                    binding.driveFilePanel.visibility = View.VISIBLE
                }
            }
        } else {
            binding.driveFilePanel.visibility = View.GONE
            binding.driveSharePanel.visibility = View.GONE
            // Hidden panels alone do not hide the upload button; recommended and read-only packs
            // keep it hidden.
            if (!isRecommend && isEditable) {
                binding.btnUploadJson.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Lets the Task callbacks in onUploadClick upload the current pack; stickerPack must be
     * non-null by then.
     */
    private fun uploadWithHelper(mDriveServiceHelper: DriveHelper) {
        uploadPackFiles(mDriveServiceHelper, stickerPack!!)
    }

    /**
     * Called from onCreate after the extras are read, because it uses stickerPack, isRecommend and
     * isEditable. The isEditable block runs after the isRecommend block, so a read-only pack ends
     * with the edit icon hidden even when it is not recommended.
     */
    private fun setupToolbar() {
        // 设置监听
        toolBarBinding.run {
            ivToolbarBack.visibility = View.VISIBLE
            ivToolbarBack.setOnClickListener(this@StickerPackDetailsActivity)
            tvToolbarTitle.visibility = View.VISIBLE
            // A null pack leaves the title empty.
            tvToolbarTitle.text = stickerPack?.name
            tvToolbarTitle.setTypeface(null, Typeface.BOLD)
            // getDimension already returns pixels, so the size is applied in raw pixels; a scaled
            // unit here would scale it a second time.
            tvToolbarTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(R.dimen.text_size_large_1)
            )
            tvToolbarTitle.setTextColor(getColor(R.color.black))

            if (!isRecommend) {
                ivToolbarEdit.visibility = View.VISIBLE
                ivToolbarEdit.setImageResource(R.drawable.icon_edit_black)
                ivToolbarEdit.setOnClickListener(this@StickerPackDetailsActivity)
            } else {
                binding.btnUploadJson.visibility = View.GONE
            }

            if (!isEditable) {
                ivToolbarEdit.visibility = View.GONE

                binding.btnUploadJson.visibility = View.GONE
                binding.addStickerButton.visibility = View.VISIBLE
                binding.addToWhatsappButton.visibility = View.GONE
            }

            // This icon shows the info drawable; its click opens StickerPackDetailsInfoActivity in
            // onClick.
            ivToolbarAdd.visibility = View.VISIBLE
            ivToolbarAdd.setImageResource(R.drawable.info)
            ivToolbarAdd.setOnClickListener(this@StickerPackDetailsActivity)


            binding.tvShareQECodeUrl.setOnClickListener(this@StickerPackDetailsActivity)

            binding.tvQRCodeWaterMark.setOnClickListener(this@StickerPackDetailsActivity)

            binding.addStickerButton.setOnClickListener(this@StickerPackDetailsActivity)

            binding.addToWhatsappButton.setOnClickListener(this@StickerPackDetailsActivity)

            binding.addToTgButton.setOnClickListener(this@StickerPackDetailsActivity)

            binding.btnShareJson.setOnClickListener(this@StickerPackDetailsActivity)

            binding.btnUploadJson.setOnClickListener(this@StickerPackDetailsActivity)

            binding.btnUpdateFile.setOnClickListener(this@StickerPackDetailsActivity)

            binding.btnDeleteFile.setOnClickListener(this@StickerPackDetailsActivity)
        }
    }

    /**
     * Starts StickerPackInfoActivity with the pack id and the given publisher fields; the id comes
     * from stickerPack, so it must be non-null.
     */
    private fun openPackInfo(
        publisherWebsite: String?,
        publisherEmail: String?,
        privacyPolicy: String?,
        trayImage: String?
    ) {
        val intent = Intent(this, StickerPackInfoActivity::class.java)
        intent.putExtra(PACK_ID_KEY, stickerPack!!.identifier)
        intent.putExtra(WEBSITE_KEY, publisherWebsite)
        intent.putExtra(EMAIL_KEY, publisherEmail)
        intent.putExtra(PRIVACY_POLICY_KEY, privacyPolicy)
        intent.putExtra(TRAY_ICON_KEY, trayImage)
        startActivity(intent)
    }

    /**
     * Finds or creates the app folder in Drive, stores its id in AppState.driveFolderId, then uploads.
     * The id must be stored first because uploadPackFiles lists that folder to find the new file's
     * download link.
     */
    private fun onUploadClick(
        dialog: Dialog?,
        @Suppress("UNUSED_PARAMETER") v: View
    ) {
        // The confirm dialog is closed before the loading indicator appears.
        dialog?.dismiss()
        showLoading(getString(R.string.google_upload))
        // DriveHolder only receives a helper in onCreate when an account is signed in; in that
        // case onCreate also hides the upload button.
        DriveHolder.getDriveHelper()!!.apply {
            queryAppFolder()
                .addOnCompleteListener {
                    if (it.isSuccessful) {
                        Log.d(
                            "isSuccessfulisSuccess",
                            "isSuccessfulisSuccessful:" + it.result?.size + ", " + it.result?.files?.size!!
                        )
                        // Only the first file returned is compared with AppState.appName.
                        // Any other first result, or an empty result, leads to a new folder being
                        // created.
                        if (it.result?.files?.size!! > 0) {
                            Log.d(
                                "isSuccessfulisSuccess",
                                "isSuccessfulisSuccessful:" + it.result?.files?.size!! + ", " + it.result?.files!![0].name
                            )
                            if (AppState.appName == it.result?.files!![0].name) {
                                Log.d(
                                    "foundFolderSucc",
                                    "found folder success ,Folder id:${it.result?.files!![0].id}"
                                )
                                // The id is stored before uploading because uploadPackFiles lists
                                // this folder to find the new file's link.
                                AppState.driveFolderId = it.result?.files!![0].id
                                DriveHolder.getDriveHelper()!!.run {
                                    uploadWithHelper(this)
                                }
                                Log.d(
                                    "foundFolderSucc",
                                    "found folder success , mDriveServiceHelper Folder id:${AppState.driveFolderId}"
                                )
                            } else {
                                // The first file has a different name, so a new folder is created
                                // and its id stored before uploading.
                                DriveHolder.getDriveHelper()!!.createAppFolder().addOnCompleteListener {
                                    if (it.isSuccessful) {
                                        Log.d(
                                            "createFolderSuc",
                                            "createFolder success ,Folder id:${it.result?.id}, ${it.result?.name}"
                                        )
                                        AppState.driveFolderId = it.result?.id!!
                                        DriveHolder.getDriveHelper()!!.run {
                                            uploadWithHelper(this)
                                        }
                                        Log.d(
                                            "createFolderSuc",
                                            "createFolder success , mDriveServiceHelper Folder id1:${AppState.driveFolderId}"
                                        )
                                    } else {
                                        Log.d(
                                            "createFolderFail",
                                            "createFolder fail:${it.exception}"
                                        )
                                        hideLoading()
                                    }
                                }
                            }
                        } else {
                            // No folder was found; a new one is created. A failed creation logs
                            // and only hides the loading indicator.
                            DriveHolder.getDriveHelper()!!.createAppFolder().addOnCompleteListener {
                                if (it.isSuccessful) {
                                    Log.d(
                                        "createFolderSuc",
                                        "createFolder success ,Folder id:${it.result?.id}, ${it.result?.name}"
                                    )
                                    AppState.driveFolderId = it.result?.id!!
                                    DriveHolder.getDriveHelper()!!.run {
                                        uploadWithHelper(this)
                                    }
                                    Log.d(
                                        "createFolderSuc",
                                        "createFolder success , mDriveServiceHelper Folder id2:${AppState.driveFolderId}"
                                    )
                                } else {
                                    Log.d("createFolderFail", "createFolder fail:${it.exception}")
                                    hideLoading()
                                }
                            }.addOnFailureListener {
                                Log.d("createFolderFail", "createFolder failfail:${it.cause}")
                                hideLoading()
                            }

                        }
                    } else {
                        // A failed query also reaches the failure listener below, which shows the
                        // toast; both paths hide the loading indicator.
                        hideLoading()
                    }
                }
                .addOnFailureListener {
                    Toast.makeText(
                        this@StickerPackDetailsActivity,
                        getString(R.string.google_updateGoogleDriveStickerPackFailTitle),
                        Toast.LENGTH_SHORT
                    ).show()
                    hideLoading()
                }
        }
    }

    /**
     * Deletes the pack's Drive file by its stored id. With no helper in DriveHolder only the
     * dialog is dismissed and nothing else happens.
     */
    private fun onDeleteClick(
        deleteFileDialog: Dialog?,
        @Suppress("UNUSED_PARAMETER") v: View?
    ) {
        deleteFileDialog?.dismiss()
        DriveHolder.getDriveHelper()?.apply {
            showLoading(getString(R.string.google_Deleting))
            deleteFile(stickerPack?.googleDriveFileId)
                .addOnCompleteListener {
                    Log.d("deleteFile", "deleteFile:" + it.isSuccessful)
                    if (it.isSuccessful) {
                        // On success the pack forgets its Drive file: empty strings, not null, so
                        // the isNotEmpty check in onCreate treats it as not uploaded next time.
                        // The pack is saved off the main thread, and the views refresh only once
                        // that save has finished.
                        existInDrive = false
                        // Sets the same AppState.accessor.busy flag that the upload and update
                        // paths set.
                        AppState.accessor.busy = true
                        stickerPack?.googleDriveFileId = ""
                        stickerPack?.googleDriveDownloadLink = ""
                        Observable.just(stickerPack)
                            .subscribeOn(Schedulers.io())
                            .map {
                                SavePackJsonAction.saveStickerPackJson(it)
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe {
                                refreshDriveViews()
                                hideLoading()
                            }
                    } else {
                        // A failed delete leaves existInDrive unchanged; the views are refreshed
                        // as they were.
                        Log.d("isFail", "isFail:${it.exception}")
                        refreshDriveViews()
                        hideLoading()
                    }
                }.addOnFailureListener {
                    val message = it.message
                    message?.let {
                        var title = getString(R.string.google_deleteGoogleDriveStickerPackFailTitle)
                        var message = getString(R.string.google_deleteGoogleDriveStickerPackFailMsg)
                        if (it.contains("404")) {
                            title = getString(R.string.google_deleteGoogleDriveStickerPackFailTitle)
                            message = getString(R.string.google_deleteGoogleDriveStickerPackFailMsg)
                        }

                        showMessageDialog(
                            null,
                            title,
                            message
                        ) { deleteFileDialog?.dismiss() }
                    }
                    hideLoading()

                }
        }

    }

    /**
     * Column count is the list width divided by the sticker cell size, using integer division.
     * Example: a 1080 px wide list with 300 px cells gives 1080 / 300 = 3 columns.
     */
    private fun onLayoutReady() {
        val size =
            stickerListView.width / stickerListView.context.resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
        updateColumnCount(size)
    }

    /**
     * Acts only when the count changes, so repeated layout passes cost nothing; on a change the
     * adapter is told to rebind all items.
     */
    private fun updateColumnCount(columns: Int) {
        if (columnCount != columns) {
            layoutManager!!.spanCount = columns
            columnCount = columns
            if (stickerAdapter != null) {
                stickerAdapter?.notifyDataSetChanged()
            }
        }

    }


    /**
     * Runs on every global layout of the list, so a change in its width recomputes the columns.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        onLayoutReady()
    }
    /**
     * Shows the divider under the header only while the list is scrolled away from its top.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            updateDividerVisibility(recyclerView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateDividerVisibility(recyclerView)
        }

        private fun updateDividerVisibility(recyclerView: RecyclerView) {
            // An offset of 0 means the first row is fully at the top.
            val scrolled = recyclerView.computeVerticalScrollOffset() > 0
            divider?.let {
                // INVISIBLE, not GONE, so the divider keeps its space while hidden and the list does
                // not jump.
                it.visibility = if (scrolled) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * onCreate order matters: the binding is inflated and the extras are read before setupToolbar,
     * the grid is set up before its layout listener fires, and the receiver is only created here
     * and registered later in onResume.
     */
    @SuppressLint("SetTextI18n")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = StickerPackDetailsBinding.inflate(layoutInflater)
        toolBarBinding = binding.mainToolbar
        setContentView(binding.root)

        // SHOW_UP_BUTTON_KEY decides both the up arrow and which action bar title is set below.
        val isShowUpEnabled = intent.getBooleanExtra(SHOW_UP_BUTTON_KEY, false)
        isRecommend = intent.getBooleanExtra("isRecommend", false)
        isEditable = intent.getBooleanExtra("editable", true)
        // The pack arrives as a Parcelable extra; later lines use it with !!.
        stickerPack = intent.getParcelableExtra(STICKER_PACK_KEY)

        Log.d("isEditable", "isEditable:" + isEditable)

        // 设置工具栏
        setupToolbar()

        val trayImageView = findViewById<ImageView>(R.id.tray_image)
        refreshButton = findViewById(R.id.btnRefresh)
        startMutedCheckBox = findViewById(R.id.cbStartMuted)
        videoStatusText = findViewById(R.id.tvVideoStatus)
        alreadyAddedText = findViewById(R.id.already_added_text)

        // One span until the first layout pass lets onLayoutReady compute the real count.
        layoutManager = GridLayoutManager(this, 1)
        stickerListView = findViewById(R.id.sticker_list)
        stickerListView.setLayoutManager(layoutManager)

        stickerListView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        stickerListView.addOnScrollListener(scrollListener)
        divider = findViewById(R.id.divider)

        // Set only once; the adapter keeps the pack given here until onResume passes the reloaded
        // one.
        if (stickerAdapter == null) {
            stickerAdapter = StickerPreviewAdapter(
                this
                , layoutInflater
                , R.drawable.sticker_error
                , resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
                , resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
                , stickerPack!!
            )
            stickerListView.setAdapter(stickerAdapter)
        }

        Log.d("packName", "packName:" + stickerPack!!.name)
        Log.d("trayImageFile", "trayImageFile:" + stickerPack!!.trayImageFile)
        // The pack identifier and the tray file name are both parsed as Uris and passed to
        // BitmapUtils.getSavedImage to load the tray icon.
        val builder =
            Uri.parse(stickerPack!!.identifier)
        val file = Uri.parse(stickerPack!!.trayImageFile)
        trayImageView.setImageBitmap(
            BitmapUtils.getSavedImage(
                this,
                builder,
                file
            )
        )



        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(isShowUpEnabled)
            setTitle(if (isShowUpEnabled) R.string.title_activity_sticker_pack_details_multiple_pack else R.string.title_activity_sticker_pack_details_single_pack)
        }

        // The credential asks only for the per-file Drive scope, so the client can reach only
        // files this app created or opened.
        val credential = GoogleAccountCredential.usingOAuth2(
            this,
            Collections.singleton("https://www.googleapis.com/auth/drive.file")
        )
        // The selected account may be null; then no helper is installed below and the upload
        // button stays hidden.
        credential.setSelectedAccount(AppState.accessor.account?.account)


        // The Drive root URL can be overridden with the "drive.rootUrl" system property and
        // otherwise uses the library default.
        val googleDriveService: Drive = Drive.Builder(
            AndroidHttp.newCompatibleTransport(),
            GsonFactory(),
            credential
        ).setApplicationName(getString(R.string.app_name))
            .setRootUrl(System.getProperty("drive.rootUrl", Drive.DEFAULT_ROOT_URL)).build()

        Log.d("googleAccount", "googleAccount:" + (AppState.accessor.account != null))
        if (AppState.accessor.account != null) {
            val mDriveServiceHelper = DriveHelper(googleDriveService)
            DriveHolder.setDriveHelper(mDriveServiceHelper)

            Log.d(
                "googleDriveFile",
                "googleDriveFile:" + stickerPack!!.googleDriveFileId + ", " + stickerPack!!.googleDriveDownloadLink
            )
            // The pack counts as uploaded only when both the file id and the download link are
            // non-empty; in that case its link is loaded and both Drive panels are shown.
            if (stickerPack!!.googleDriveFileId.isNotEmpty() && stickerPack!!.googleDriveDownloadLink.isNotEmpty()) {
                existInDrive = true
                binding.btnUploadJson.visibility = View.GONE
                loadPackFromDrive(stickerPack!!.googleDriveDownloadLink)

                binding.driveFilePanel.visibility = View.VISIBLE
                binding.driveSharePanel.visibility = View.VISIBLE

            } else {
                // Same rule as refreshDriveViews: recommended and read-only packs never show the
                // upload button.
                if (!isRecommend && isEditable) {
                    binding.btnUploadJson.visibility = View.VISIBLE
                }
            }
        } else {
            binding.btnUploadJson.visibility = View.GONE
        }

        // Created here but registered in onResume, after the pack has been reloaded.
        packUpdateReceiver = PackUpdateReceiver()


    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * isDestroyed is already true here, so resetScreenState unsubscribes from the app's event bus;
     * the edit receiver is then unregistered.
     */
    override fun onDestroy() {
        super.onDestroy()
        resetScreenState()
        unregisterReceiver(packUpdateReceiver)

    }

    /**
     * Delivered on the main thread. The same three-sticker minimum as the add button applies: with
     * 2 stickers only the dialog appears and nothing is added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: AddStcikerEvent) {
        Log.d("AddStcikerEvent", "AddStcikerEvent:" + stickerPack!!.name)
        if (stickerPack?.stickers?.size!! < 3) {
            showMessageDialog(
                null,
                "",
                getString(R.string.AtLeast3Pictures),
                null
            )
            return
        }
        addStickerPack(stickerPack!!.identifier, stickerPack!!.name)

    }

    /**
     * The info menu item is handled only when a pack is loaded; other items go to the superclass.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.action_info && stickerPack != null) {
            val logger = AnalyticsLogger
            logger.logEvent(null, logger.eventPackInfo())
            openPackInfo(
                stickerPack!!.publisherWebsite, stickerPack!!.publisherEmail,
                stickerPack!!.privacyPolicyWebsite,
                PackInfoLauncher.buildTrayUri(
                    stickerPack!!.identifier,
                    stickerPack!!.trayImageFile
                ).toString()
            )
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Unsubscribes from the app's event bus; onResume subscribes again through resetScreenState,
     * so the event handlers run only while the screen is in front.
     */
    override fun onPause() {
        super.onPause()
        MyApplication.getOrCreateInstance()?.unregister(this)
    }


    /**
     * On every resume: clear old exports, reload the pack from storage and recount its size on
     * disk; the first resume also registers the edit-finished receiver.
     */
    override fun onResume() {
        super.onResume()
        // On API levels above Q the scoped export directory is used instead of exportDir.
        var storePath = StickerStorage.exportDir
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            storePath = StickerStorage.getScopedExportDir()
        }
        val exportWPFolder = StickerStorage.resolveDir(storePath, null)
        if (exportWPFolder != null) {
            val wpExportPath = java.io.File(exportWPFolder.absolutePath)
            // Earlier exports are deleted on each resume, and a media-scan broadcast for the
            // export path lets the gallery drop the removed files.
            if (wpExportPath.exists()) {
                wpExportPath.deleteRecursively()
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                intent.data = Uri.fromFile(storePath)
                sendBroadcast(intent)
            }
        }

        // Fresco's memory and disk caches are emptied so that sticker images are decoded again
        // from disk, not served from cache.
        Fresco.getImagePipeline().run {
            this.clearMemoryCaches()
            this.clearDiskCaches()
            this.clearCaches()
        }
        val logger = AnalyticsLogger
        logger.logScreen(logger.screenPackDetails())
        // 始终从 StickerPackStorage 刷新最新的 stickerPack 对象
        if (stickerPack != null) {
            if (isRecommend) {
                val latestPack =
                    StickerPackStorage().getRecommendPack(stickerPack!!.identifier)
                if (latestPack != null) {
                    stickerPack = latestPack
                }
            } else {
                val latestPack =
                    StickerPackStorage().getMyPack(stickerPack!!.identifier)
                if (latestPack != null) {
                    stickerPack = latestPack
                }
            }
            stickerAdapter?.updateStickerPack(stickerPack!!)


            // Telegram
            if (AppState.config?.enable_add_to_telegram == true) {
                if (stickerPack!!.animatedStickerPack == true) {
                    binding.addToTgButton.visibility = View.GONE
                } else {
                    binding.addToTgButton.visibility = View.VISIBLE
                }
            }

        }
        // The pack's size on disk is summed on an io thread. Each sticker file that exists adds
        // its byte count and missing files add nothing. Example: three stickers of 20, 30 and 50
        // KB give 100 KB, which formatShortFileSize shows.
        Observable.just(stickerPack!!.stickers.size)
            .subscribeOn(Schedulers.io())
            .map {
                // Reset first because the same pack object can be summed again on a later resume.
                stickerPack!!.totalSize = 0
                for (i in 0 until it) {
                    val myFilesDirectory = BitmapUtils.getStorageDir(this)
                    val destinationDirectory = StickerStorage.resolveDir(
                        myFilesDirectory, stickerPack!!.identifier
                    )
                    val file = java.io.File(destinationDirectory, stickerPack!!.stickers[i].imageFileName)
                    if (file.exists()) {
                        // The size is found by reading each whole file into memory and taking the
                        // array length.
                        stickerPack!!.totalSize += file.readBytes().size
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The label reads: name, dot, sticker count plus the Detail_count text, dot,
                    // short file size.
                    val nameTextView = findViewById<TextView>(R.id.pack_name)
                    nameTextView.text = (stickerPack!!.name +
                            " " + getString(R.string.dot) +
                            (stickerPack?.stickers?.size) + getString(R.string.Detail_count) + " " + getString(
                        R.string.dot
                    )
                            + Formatter.formatShortFileSize(this@StickerPackDetailsActivity, stickerPack!!.totalSize))
                    Log.d("totalSize", "totalSize:" + stickerPack!!.totalSize)

                },
                { throwable ->
                    throwable.message?.let {
                        showMessageDialog(
                            null,
                            getString(R.string.title_validation_error),
                            it,
                            null
                        )
                    }
                }
            )

        // Subscribes to the app's event bus on every resume, pairing with the unsubscribe in
        // onPause.
        resetScreenState()

        // Registered on the first resume only; onDestroy unregisters it.
        if (receiverRegistered) return
        receiverRegistered = true
        // The flags overload of registerReceiver exists from API 26; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(
                packUpdateReceiver,
                IntentFilter("close_all_editor"),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(
                packUpdateReceiver,
                IntentFilter("close_all_editor")
            )
        }

    }

    /**
     * Dialog for one tapped sticker: preview, reorder, save to the device and, for static packs,
     * edit; delete stays hidden. event.position indexes stickerPack.stickers, so it must match the
     * pack the grid shows.
     */
    fun showDeleteOrEditDialog(activity: AppCompatActivity, event: StickerRecyclerViewAdapterOnItemClickEvent) {
        val dialog = Dialog(activity, R.style.MyDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogBinding = StickerDialogBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)




        // The pack is read from storage when the dialog opens and only handed to the reorder
        // screen; it can be null if storage has no pack with this identifier.
        val packStorage = StickerPackStorage()
        val refreshedPack = if (isRecommend) packStorage.getRecommendPack(stickerPack?.identifier!!)
            else packStorage.getMyPack(stickerPack?.identifier!!)
        // The bitmap from the event is shown first; the Fresco controller below then loads the
        // file itself so animated stickers play.
        dialogBinding.stickerImage.setImageBitmap(event.sticker)
        val myFilesDirectory = BitmapUtils.getStorageDir(activity)
        val destinationDirectory = StickerStorage.resolveDir(
            myFilesDirectory, stickerPack!!.identifier
        )
        // Sticker files sit in the storage directory resolved for the pack's identifier.
        val file = java.io.File(destinationDirectory, stickerPack!!.stickers[event.position].imageFileName)

        val controller =
            Fresco.newDraweeControllerBuilder().setUri(Uri.fromFile(file)).setAutoPlayAnimations(true).build()
        dialogBinding.stickerImage.controller = controller
        // Animated packs cannot be edited, so the edit button is hidden for them.
        dialogBinding.editButton.visibility = if (stickerPack?.animatedStickerPack as Boolean) View.GONE else View.VISIBLE
        dialogBinding.reorderButton.setOnClickListener {
            val intent = Intent(this@StickerPackDetailsActivity, StickerPackDetailsReorderActivity::class.java)
            intent.putExtra(SHOW_UP_BUTTON_KEY, false)
            intent.putExtra(STICKER_PACK_KEY, refreshedPack) // ✅ 用最新的
            intent.putExtra("isRecommend", isRecommend)
            startActivity(intent)
            dialog.dismiss()
        }
        dialogBinding.deleteButton.visibility = View.GONE
        // The saved name is a generated name plus "_exported". Animated stickers are copied as
        // .webp through BitmapUtils.exportFile and the toast shows the export path; static
        // stickers are written as .png from the bitmap on an io thread.
        dialogBinding.saveButton.setOnClickListener {
            val logger = AnalyticsLogger
            logger.logEvent(null, logger.eventSaveSticker())
            var imageFileName = NameGenerator.generateName() + "_exported"
            if (stickerPack?.animatedStickerPack!!) {
                imageFileName += ".webp"
                val myFilesDirectory = BitmapUtils.getStorageDir(this@StickerPackDetailsActivity)
                val destination = StickerStorage.resolveDir(
                    myFilesDirectory,
                    stickerPack!!.identifier
                )
                val file = java.io.File(
                    destination,
                    stickerPack!!.stickers[event.position].imageFileName
                )
                val mUri: Uri = Uri.fromFile(file)
                BitmapUtils.exportFile(
                    this@StickerPackDetailsActivity,
                    mUri,
                    imageFileName
                )
                // The toast text is the saved-to prefix, the export directory path, a slash and
                // the file name.
                val sb = StringBuilder()
                sb.append(getString(R.string.ph_saved_to_))
                val destination1 = StickerStorage.resolveDir(
                    StickerStorage.exportDir,
                    null
                )
                val str1 =
                    destination1?.absolutePath ?: null.toString()
                sb.append(str1)
                sb.append("/")
                sb.append(imageFileName)
                Toast.makeText(
                    this@StickerPackDetailsActivity,
                    sb.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                imageFileName += ".png"

                // Saving the bitmap runs on an io thread; the toast is shown back on the main
                // thread with the save result.
                Observable.just(event.sticker)
                    .subscribeOn(Schedulers.io())
                    .map {

                        BitmapUtils.savePictureToGallery(
                            this@StickerPackDetailsActivity,
                            null,
                            imageFileName,
                            event.sticker
                        )
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        // ShowSavedToastLambda takes the file name wrapped in an ObjectRef.
                        ShowSavedToastLambda(
                            this@StickerPackDetailsActivity,
                            kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = imageFileName }
                        ).invoke(it)
                    }
            }
            // The dialog closes at once; the static save finishes later in the background.
            dialog.dismiss()
        }
        dialogBinding.editButton.text = getString(R.string.button_edit_cap)
        dialogBinding.editButton.setOnClickListener {
            // The editor and PackUpdateReceiver get the sticker image and its index through
            // AppState.accessor.editBitmap and editIndex, not through intent extras.
            AppState.accessor.editBitmap = BitmapUtils.copyBitmap(event.sticker)
            AppState.accessor.editIndex = event.position
            // isEditMode tells CropImageActivity to edit an existing sticker. The edited result
            // comes back through the "close_all_editor" broadcast that PackUpdateReceiver handles.
            val i = Intent(this@StickerPackDetailsActivity, CropImageActivity()::class.java)
            i.putExtra("isEditMode", true) // ✅ 标识进入编辑模式
            startActivity(i)
            dialog.dismiss()
        }

        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }

        if (stickerPack?.animatedStickerPack as Boolean) {
            dialogBinding.editButton.visibility = View.GONE
        } else {
            dialogBinding.editButton.visibility = View.VISIBLE
        }

        dialog.show()
    }

    /**
     * Tap events from the sticker grid; read-only packs ignore them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: StickerRecyclerViewAdapterOnItemClickEvent) {
        if (isEditable) {
            showDeleteOrEditDialog(this, event)
        }
    }

    /**
     * Writes the pack JSON to share_temp, uploads it as a new Drive file, grants permission on it,
     * looks up its download link in the app folder, saves the pack and marks it as in Drive. The
     * loading indicator is hidden when the upload Task finishes, before the link lookup has
     * completed.
     */
    fun uploadPackFiles(mDriveServiceHelper: DriveHelper, stickerPack: StickerPack) {
        val selectedPackPathList = java.util.ArrayList<String>()
        // The list always holds one JSON string, so the loop below runs once.
        selectedPackPathList.add(packToJson(stickerPack))
        Observable.just(selectedPackPathList)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val selectedPackPathList = it as java.util.ArrayList<String>
                Log.d("selectedPack", "selectedPack size:" + selectedPackPathList.size)
                for (i in selectedPackPathList.indices) {
                    val gson = Gson()
                    // The JSON is parsed back only to take the pack name for the file name.
                    // Example: a pack named "Cats" is written to WSticker/share_temp/Cats.json in
                    // the storage directory.
                    val fromJson = gson.fromJson(selectedPackPathList[i], StickerPack::class.java)
                    val path: String = fromJson.name
                    val shareTempDir = java.io.File(
                        BitmapUtils.getStorageDir(this),
                        "WSticker" + java.io.File.separator + "share_temp"
                    )
                    if (!shareTempDir.exists()) {
                        shareTempDir.mkdirs()
                    }
                    val jsonFile = java.io.File(
                        "" + BitmapUtils.getStorageDir(this), "WSticker" + java.io.File.separator + "share_temp/" + path + ".json"
                    )
                    // The stream is closed by use; an existing file with the same name is
                    // overwritten.
                    FileOutputStream(jsonFile).use {
                        it.write(selectedPackPathList[i].toByteArray())
                    }
                    val metadata = File()
                    mDriveServiceHelper.run {
                        uploadFile(metadata, jsonFile)
                            .addOnCompleteListener {
                                if (it.isSuccessful) {

                                    // The upload result is the new file id, stored in the pack
                                    // right away.
                                    it.result?.let { fileId ->
                                        stickerPack.googleDriveFileId = fileId
                                        mDriveServiceHelper.apply {
                                            // Exceptions thrown by grantPermission itself are only
                                            // logged and do not stop the link lookup.
                                            try {

                                                grantPermission(fileId, true, AppState.accessor.account)
                                            } catch (e: Exception) {
                                                Log.d("grantPermission", "grantPermission:" + e.cause)
                                                Log.d("grantPermission", "grantPermission:" + e.message)

                                            }
                                            // onUploadClick stored the folder id.
                                            listFiles(AppState.driveFolderId)
                                                .addOnCompleteListener {
                                                    if (it.isSuccessful) {
                                                        // The folder listing is searched for the new id;
                                                        // when no file matches, the download link is left as
                                                        // it was.
                                                        for (i in 0 until it.result?.files?.size!!) {
                                                            if (stickerPack.googleDriveFileId == it.result?.files!![i].id) {
                                                                stickerPack.googleDriveDownloadLink =
                                                                    it.result?.files!![i].webContentLink
                                                                break
                                                            }
                                                        }


                                                    }

                                                    // The pack is saved even when the listing failed, so
                                                    // storage records the new file id either way.
                                                    Observable.just(stickerPack)
                                                        .subscribeOn(Schedulers.io())
                                                        .map {
                                                            SavePackJsonAction.saveStickerPackJson(it)
                                                        }
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe {
                                                            // existInDrive is set before refreshDriveViews so
                                                            // the share panel appears and the link is loaded.
                                                            existInDrive = true
                                                            AppState.accessor.busy = true
                                                            refreshDriveViews()
                                                        }
                                                    Log.d("uploadJsonFile", "uploadJsonFile:" + it)
                                                }

                                        }
                                    }
                                } else {
                                    refreshDriveViews()
                                    Log.d(
                                        "createFolderFail",
                                        "createFolder fail:${it.exception}"
                                    )
                                }
                                // Runs for both success and failure of the upload.
                                hideLoading()
                            }
                    }
                    Log.d(
                        "filesize", "filesize:" + jsonFile.exists() + ", " + jsonFile.absoluteFile +
                                ", " + jsonFile.path + ", " + jsonFile.length()
                    )
                }
            }
    }

    /** The pack as the JSON that is shared and uploaded; the uploaders read its name back. */
    private fun packToJson(stickerPack: StickerPack): String =
        GsonProvider.createGson().toJson(stickerPack)

    /** Lets the pack's actions be used again once the pack has been reloaded. */
    fun enableStickerPackViews() {
        binding.addToWhatsappButton.isEnabled = true
        binding.addToTgButton.isEnabled = true
        binding.btnShareJson.isEnabled = true
        stickerListView.isEnabled = true
    }

    /** Subscribes the screen to the app's EventBus while it lives, and unsubscribes it when destroyed. */
    private fun resetScreenState() {
        val application = MyApplication.getOrCreateInstance() ?: return
        if (isDestroyed) application.unregister(this) else application.register(this)
    }

    /**
     * A null view or an unknown id does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> goBack()
            R.id.ivToolbarEdit -> {
                // The editor gets only the pack identifier as "stickId", not the pack itself.
                val intent = Intent(this, CreateNewStickerActivity::class.java)

                intent.putExtra("stickId", stickerPack?.identifier)
                startActivity(intent)

            }
            R.id.ivToolbarAdd -> {
                val intent = Intent(this, StickerPackDetailsInfoActivity::class.java)
                intent.putExtra(SHOW_UP_BUTTON_KEY, false)
                intent.putExtra(STICKER_PACK_KEY, stickerPack)
                startActivity(intent)
            }
            R.id.tvShareQECodeUrl -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventShare()
                )
                // The share text is a fixed prefix followed by a key that LinkKeyEncoder builds
                // from the Drive download link; the pack must already have that link.
                val linkkey: String? = LinkKeyEncoder.encode(
                    stickerPack!!.googleDriveDownloadLink
                )
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.Detail_shareLinkTo)
                )
                var shareStr =
                    "https://share.example/sticker?key=" + linkkey
                // Trimming and removing newlines keep the link on one line in the shared text.
                shareStr = shareStr.trim().toString().replace("\n", "")
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    shareStr
                )
                PremiumUtils.showPremiumSettings()
                startActivity(
                    Intent.createChooser(
                        intent,
                        getString(R.string.Detail_shareLinkTo)
                    )
                )
            }
            // Each tap flips the QR code image between visible and gone.
            R.id.tvQRCodeWaterMark -> {
                // Switch Qr Code
                if (binding.qrCodeImage.visibility == View.VISIBLE) {
                    binding.qrCodeImage.visibility = View.GONE
                } else {
                    binding.qrCodeImage.visibility = View.VISIBLE
                }

            }
            R.id.addToWhatsappButton -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventAddToWhatsApp()
                )
                Log.d("trayImageFile", "trayImageFile:" + stickerPack!!.trayImageFile)
                // Packs with fewer than three stickers are stopped with a dialog before anything
                // is added.
                if (stickerPack!!.stickers.size < 3) {
                    showMessageDialog(
                        null,
                        "",
                        getString(R.string.AtLeast3Pictures),
                        null
                    )
                    return
                }
                addStickerPack(stickerPack!!.identifier, stickerPack!!.name)
            }
            R.id.addToTgButton -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventAddToTelegram()
                )
                if (stickerPack!!.stickers.size < 3) {
                    showMessageDialog(
                        null,
                        "",
                        getString(R.string.AtLeast3Pictures),
                        null
                    )
                    return
                }
                // Packs that pass the three-sticker check are handed to
                // StickerPackAddHelper.addToTelegram.
                val saveStickerPack = StickerPackAddHelper()
                saveStickerPack.addToTelegram(this, stickerPack!!)
            }
            R.id.addStickerButton -> {
                // Shown for read-only packs: saves the pack into local storage on an io thread,
                // then sets the subscribed flag, opens MainActivity and finishes this screen.
                Observable.just(stickerPack)
                    .subscribeOn(Schedulers.io())
                    .map {
                        SavePackJsonAction.saveStickerPackJson(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        hideLoading()
                        // The stored pack is read back into a local that shadows the field; it is
                        // used only for the log line.
                        val stickerPack = StickerPackStorage().getMyPack(stickerPack!!.identifier)
                        Log.d("storedPack", "storedPack:" + stickerPack)
                        AppState.accessor.subscribed = true
                        startActivity(Intent(this, MainActivity::class.java))
                        finish()
                    }
            }

            R.id.btnShareJson -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventShare()
                )
                // The JSON is built on an io thread into the captured list; shareJsonFiles runs on
                // the main thread with that same list.
                val list = ArrayList<String>()
                showLoading(getString(R.string.Loading))
                Observable.just(list)
                    .subscribeOn(Schedulers.io())
                    .map {

                        // map emits the Boolean from add; the subscriber ignores it and reads the
                        // captured list.
                        list.add(packToJson(stickerPack!!))
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {

                        shareJsonFiles(list)

                    }

            }
            R.id.btnUploadJson -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventUploadDrive()
                )
                // Declared before the call so the click lambda can capture the dialog that
                // showConfirmDialog returns and dismiss it.
                var deleteFileDialog: Dialog? = null

                deleteFileDialog = showConfirmDialog(
                    null,
                    getString(R.string.google_uploadGoogleDrive),
                    getString(R.string.google_uploadPublieMsg),
                    getString(R.string.google_upload),
                    { onUploadClick(deleteFileDialog, it) }, "",
                    null
                )
            }
            R.id.btnUpdateFile -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventUpdateDriveFile()
                )
                // Runs only when a Drive folder id is known in AppState; otherwise the tap has no
                // effect and no loading indicator is shown.
                if (AppState.driveFolderId != null) {
                    showLoading(getString(R.string.Loading))
                    val selectedPackPathList = java.util.ArrayList<String>()
                    selectedPackPathList.add(packToJson(stickerPack!!))
                    Observable.just(selectedPackPathList)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            val selectedPackPathList = it as java.util.ArrayList<String>
                            Log.d("selectedPack", "selectedPack size:" + selectedPackPathList.size)
                            for (i in selectedPackPathList.indices) {
                                val gson = Gson()
                                val fromJson =
                                    gson.fromJson(selectedPackPathList[i], StickerPack::class.java)
                                // As in uploadPackFiles, the pack name picks the JSON file name in
                                // share_temp.
                                val path: String = fromJson.name
                                val shareTempDir = java.io.File(
                                    BitmapUtils.getStorageDir(this),
                                    "WSticker" + java.io.File.separator + "share_temp"
                                )
                                if (!shareTempDir.exists()) {
                                    shareTempDir.mkdirs()
                                }
                                val jsonFile = java.io.File(
                                    "" + BitmapUtils.getStorageDir(this@StickerPackDetailsActivity), "WSticker" + java.io.File.separator + "share_temp/" + path + ".json"
                                )
                                FileOutputStream(jsonFile).use {
                                    it.write(selectedPackPathList[i].toByteArray())
                                }
                                val metadata = File()
                                DriveHolder.getDriveHelper()?.run {
                                    // Replaces the contents of the existing Drive file by its
                                    // stored id; the id does not change, so no link lookup
                                    // follows.
                                    updateFile(stickerPack?.googleDriveFileId, metadata, jsonFile)
                                        .addOnCompleteListener {
                                            if (it.isSuccessful) {
                                                it.result?.let { fileId ->
                                                    existInDrive = true
                                                    AppState.accessor.busy = true
                                                    refreshDriveViews()
                                                    Log.d("updateJsonFile", "updateJsonFile:" + fileId)
                                                }
                                            } else {
                                                refreshDriveViews()
                                                Log.d("createFolderFail", "createFolder fail:${it.exception}")
                                                // A failed update refreshes the views unchanged and
                                                // shows the update-failed toast.
                                                Toast.makeText(this@StickerPackDetailsActivity, getString(R.string.google_updateGoogleDriveStickerPackFailTitle), Toast.LENGTH_SHORT).show()

                                            }
                                            // Runs for both success and failure of the update.
                                            hideLoading()
                                        }

                                }
                                Log.d(
                                    "filesize", "filesize:" + jsonFile.exists() + ", " + jsonFile.absoluteFile +
                                            ", " + jsonFile.path + ", " + jsonFile.length()
                                )
                            }
                        }
                }
            }
            // Same pattern as the upload button: the confirm callback closes over the dialog
            // variable so onDeleteClick can dismiss it.
            R.id.btnDeleteFile -> {
                val analytics = AnalyticsLogger
                analytics.logEvent(
                    null, analytics.eventDeleteDriveFile()
                )
                var deleteFileDialog: Dialog? = null
                deleteFileDialog = showConfirmDialog(
                    null,
                    getString(R.string.google_deleteGoogleDriveStickerPackSameTitle),
                    getString(R.string.google_deleteGoogleDriveStickerPackMsg),
                    getString(R.string.google_deleteGoogleDriveStickerPack),
                    { onDeleteClick(deleteFileDialog, it) },
                    "", null
                )
            }

        }
    }


    /**
     * Handles the "close_all_editor" broadcast sent when sticker editing ends. It only acts when
     * an edited image was left in AppState.accessor.editBitmap.
     */
    inner class PackUpdateReceiver : BroadcastReceiver() {


        /**
         * Decides what happens after an edit is saved. Example: a pack with a Drive link and
         * existJson true re-uploads its JSON after 200 ms; a pack with an empty link, or one not
         * in Drive, is only saved locally and the views refreshed.
         */
        @SuppressLint("SuspiciousIndentation")
        fun refreshPackDrive(stickerPack: StickerPack?, existJson: Boolean) {
            if ((stickerPack?.googleDriveDownloadLink?.isNotEmpty() == true) && existJson) {
                // Handler() binds to the calling thread's looper; it is called from a main-thread
                // subscriber, so the re-upload starts on the main thread.
                Handler().postDelayed({
                    refreshAdapter(stickerPack!!)
                }, 200)
            } else {
                Observable.just(stickerPack)
                    .subscribeOn(Schedulers.io())
                    .map {
                        SavePackJsonAction.saveStickerPackJson(it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        refreshDriveViews()
                    }
            }
        }

        /**
         * Pushes the current pack JSON to its existing Drive file, in the same steps as the update
         * button, but leaves existInDrive as it is.
         */
        private fun refreshAdapter(
            stickerPack: StickerPack
        ) {
            // Without a known folder id nothing is uploaded and no loading indicator is shown.
            if (AppState.driveFolderId != null) {
                showLoading(getString(R.string.Loading))
                val selectedPackPathList = java.util.ArrayList<String>()
                selectedPackPathList.add(packToJson(stickerPack))
                Observable.just(selectedPackPathList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        val selectedPackPathList = it as java.util.ArrayList<String>
                        Log.d("selectedPack", "selectedPack size:" + selectedPackPathList.size)
                        for (i in selectedPackPathList.indices) {
                            val gson = Gson()
                            val fromJson =
                                gson.fromJson(selectedPackPathList[i], StickerPack::class.java)
                            val path: String = fromJson.name
                            val shareTempDir = java.io.File(
                                BitmapUtils.getStorageDir(this@StickerPackDetailsActivity),
                                "WSticker" + java.io.File.separator + "share_temp"
                            )
                            if (!shareTempDir.exists()) {
                                shareTempDir.mkdirs()
                            }
                            val jsonFile = java.io.File(
                                "" + BitmapUtils.getStorageDir(this@StickerPackDetailsActivity), "WSticker" + java.io.File.separator + "share_temp/" + path + ".json"
                            )
                            FileOutputStream(jsonFile).use {
                                it.write(selectedPackPathList[i].toByteArray())
                            }
                            val metadata = File()
                            DriveHolder.getDriveHelper()?.run {
                                updateFile(
                                    stickerPack.googleDriveFileId,
                                    metadata,
                                    jsonFile
                                )
                                    .addOnCompleteListener {
                                        // Success only sets the busy flag and logs; failure
                                        // refreshes the Drive views. The loading indicator is
                                        // hidden in both cases.
                                        if (it.isSuccessful) {
                                            it.result?.let { fileId ->
                                                AppState.accessor.busy = true
                                                Log.d("updateJsonFile", "updateJsonFile:" + fileId)
                                            }
                                        } else {
                                            refreshDriveViews()
                                            Log.d(
                                                "createFolderFail",
                                                "createFolder fail:${it.exception}"
                                            )

                                        }
                                        hideLoading()
                                    }

                            }
                            Log.d(
                                "filesize", "filesize:" + jsonFile.exists() + ", " + jsonFile.absoluteFile +
                                        ", " + jsonFile.path + ", " + jsonFile.length()
                            )
                        }
                    }
            }
        }

        /**
         * Acts only when an edited image is waiting in AppState.accessor.editBitmap. A kept edit
         * is saved on an io thread by SaveStickersLambda, given the adapter's item count, and then
         * refreshPackDrive runs with the current existInDrive value.
         */
        override fun onReceive(context: Context, intent: Intent) {
            Log.d(
                "PackUpdateReceiver",
                "PackUpdateReceiver:, " + ((AppState.accessor.editBitmap != null))
            )
            if (AppState.accessor.editBitmap != null) {
                if (!AppState.accessor.isEditCancelled) {
                    Observable.just(stickerAdapter?.itemCount)
                        .subscribeOn(Schedulers.io())
                        .map {
                            SaveStickersLambda(
                                context,
                                this@StickerPackDetailsActivity
                            )(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            refreshPackDrive(stickerPack, existInDrive)
                        }
                } else {
                    // A cancelled edit frees the bitmap's pixels and clears both shared fields, so
                    // a later broadcast finds no image and does nothing.
                    AppState.accessor.editBitmap!!.recycle()
                    AppState.accessor.editBitmap = null
                    AppState.accessor.editIndex = -1
                }
            }

        }
    }

}
