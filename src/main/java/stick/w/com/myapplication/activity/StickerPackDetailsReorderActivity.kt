/*
 * Shows one sticker pack as a draggable grid so the user can reorder its stickers, then stores the
 * reordered pack. onCreate reads the pack from the intent and builds the grid from
 * StickerReorderAdapter and an ItemTouchHelper driven by AdapterTouchCallback, and a layout
 * listener fits the column count to the list's width. Each onResume reloads the pack from the
 * store chosen by the isRecommend extra, hands it to the adapter, starts a background whitelist
 * check that sets validated, and sums the sticker file sizes off the main thread for the header
 * text. Confirm writes the adapter's pack through SaveStickerPackAction on an io thread, then goes
 * back on the main thread.
 */
package stick.w.com.myapplication.activity

import adapters.StickerReorderAdapter
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.text.format.Formatter
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerPackDetailsReorderBinding
import app.binding.ToolbarBinding
import com.google.api.services.drive.Drive
import com.wstick.hk.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import io.reactivex.schedulers.Schedulers
import com.google.api.client.json.gson.GsonFactory
import java.io.File
import java.lang.ref.WeakReference
import java.util.Collections
import whitelist.WhitelistChecker
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import utils.AdapterTouchCallback
import utils.AnalyticsLogger
import utils.DragStartListener
import utils.PackInfoLauncher
import utils.StickerPackStorage
import utils.StickerStorage

/**
 * The activity is its own click handler for the toolbar icons, the two QR code views and the
 * confirm button. It is also the DragStartListener that the adapter is given in onCreate.
 */
class StickerPackDetailsReorderActivity : AddStickerPackActivity(), View.OnClickListener, DragStartListener {
    companion object {
        /**
         * Intent extra keys. onCreate reads SHOW_UP_BUTTON_EXTRA and PACK_EXTRA, while the
         * recommend flag is read by the literal "isRecommend" key.
         */
        private val PACK_ID_EXTRA = "sticker_pack_id"
        private val PACK_AUTHORITY_EXTRA = "sticker_pack_authority"
        private val PACK_NAME_EXTRA = "sticker_pack_name"
        private val PACK_WEBSITE_EXTRA = "sticker_pack_website"
        private val PACK_EMAIL_EXTRA = "sticker_pack_email"
        private val PACK_PRIVACY_POLICY_EXTRA = "sticker_pack_privacy_policy"
        private val TRAY_ICON_EXTRA = "sticker_pack_tray_icon"
        private val SHOW_UP_BUTTON_EXTRA = "show_up_button"
        private val PACK_EXTRA = "sticker_pack"
    }
    private lateinit var binding: StickerPackDetailsReorderBinding
    private lateinit var toolBarBinding: ToolbarBinding
    private var stickerListView: RecyclerView? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: StickerReorderAdapter? = null
    /**
     * The count starts at 0, so the first layout pass that yields a positive count always applies
     * it. A list narrower than one image yields 0, which equals the start value and is never set
     * as the span count.
     */
    private var columnCount: Int = 0
    private var stickerPack: StickerPack? = null
    private var divider: View? = null
    private lateinit var touchHelper: ItemTouchHelper
    private var recommended = false
    private var validationTask: PackValidationTask? = null
    /**
     * This stays false until PackValidationTask posts its result. Because it is a nullable
     * Boolean, confirm compares it with == true.
     */
    private var validated: Boolean? = false
    /**
     * This runs on every global layout pass, so a resize or rotation recomputes the columns from
     * the new width.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateColumnsFromWidth()
    }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        private fun updateScrollVisibility(view: RecyclerView) {
            // The divider shows only while the list is scrolled away from its top; an offset of 0
            // hides it again.
            val isScrolled = view.computeVerticalScrollOffset() > 0
            divider?.visibility = if (isScrolled) View.VISIBLE else View.INVISIBLE
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            updateScrollVisibility(recyclerView)
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            updateScrollVisibility(recyclerView)
        }
    }

    private fun setupToolbar() {
        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolBarBinding.ivToolbarBack.setOnClickListener(this)

        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.text = stickerPack?.name
        toolBarBinding.tvToolbarTitle.setTypeface(null, Typeface.BOLD)
        toolBarBinding.tvToolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,this.resources.getDimension(R.dimen.text_size_large_1))
        toolBarBinding.tvToolbarTitle.setTextColor(this.getColor(R.color.black))
        toolBarBinding.ivToolbarAdd.visibility = View.VISIBLE
        toolBarBinding.ivToolbarAdd.setImageResource(R.drawable.info)
        toolBarBinding.ivToolbarAdd.setOnClickListener(this)
        binding.tvShareQRCodeUrl.setOnClickListener(this)
        binding.tvQRCodeWaterMark.setOnClickListener(this)
        binding.btnConfirm.setOnClickListener(this)
    }

    private fun updateColumnsFromWidth() {
        // Integer division drops the remainder. For example, a 1080 px list with 200 px images
        // gives 5 columns and leaves 80 px unused.
        val width = this.stickerListView!!.getWidth()
        val imageWidth = this.stickerListView!!.getContext().getResources().getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
        val newColumnCount = width / imageWidth
        setColumnCount(newColumnCount)
    }

    private fun setColumnCount(columnCount : Int) {
        // The span count is changed only when the count differs, so repeated layout passes do not
        // rebind everything. notifyDataSetChanged then lays the items out in the new span.
        if (this.columnCount != columnCount) {
            layoutManager!!.spanCount = columnCount
            this.columnCount = columnCount
            if (adapter != null) {
                adapter!!.notifyDataSetChanged()
            }
        }
    }

    /**
     * The adapter holds this activity as its DragStartListener. The drag is handed to the
     * ItemTouchHelper, which onCreate must already have set.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        getTouchHelper().startDrag(viewHolder)
    }

    /** Tells the user the new order is stored; WhatsApp shows it when it next reads the pack. */
    private fun showSavedMessage() {
        Toast.makeText(this, R.string.reorder_saved, Toast.LENGTH_SHORT).show()
    }

    /**
     * touchHelper is lateinit, so calling getTouchHelper before this throws
     * UninitializedPropertyAccessException.
     */
    fun setTouchHelper(touchHelper: ItemTouchHelper) {
        this.touchHelper = touchHelper
    }

    fun getTouchHelper() : ItemTouchHelper{
        return touchHelper
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> goBack()
            // Opens the sticker editor, passing the pack identifier under the "stickId" extra.
            R.id.ivToolbarEdit -> {
                val intent = Intent(
                    this, CreateNewStickerActivity::class.java)
                intent.putExtra("stickId",stickerPack?.identifier)
                startActivity(intent)
            }
            // The info icon opens the details info screen with this pack and the up button turned
            // off.
            R.id.ivToolbarAdd -> {
                val intent = Intent(
                    this, StickerPackDetailsInfoActivity::class.java)
                intent.putExtra(StickerPackDetailsActivity.SHOW_UP_BUTTON_KEY, false)
                intent.putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, stickerPack)
                startActivity(intent)
            }
            R.id.btnConfirm -> {
                AnalyticsLogger.logEvent(
                    null,
                    AnalyticsLogger.eventSaveReorder()
                )
                // The pack saved here is the adapter's copy, which holds the dragged order, not
                // the stickerPack field. The write runs on an io thread; the main thread then
                // hides loading, sets the flag and navigates back.
                Observable.just(adapter?.stickerPack)
                    .subscribeOn(Schedulers.io())
                    .map { SaveStickerPackAction(it, recommended) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        hideLoading()
                        AppState.busy = true
                        // The saved toast appears only if the whitelist check already returned
                        // true. If the check is still running or returned false, the screen closes
                        // silently.
                        if(validated == true) {
                            showSavedMessage()
                        }
                        goBack()
                    }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = StickerPackDetailsReorderBinding.inflate(this.layoutInflater)
        toolBarBinding = binding.mainToolbar
        setContentView(binding.root)

        // This flag also picks the action bar title further down.
        val showUpButton = intent.getBooleanExtra(SHOW_UP_BUTTON_EXTRA,false)
        // The flag selects both the store that onResume reads and the store that
        // SaveStickerPackAction writes.
        recommended = intent.getBooleanExtra("isRecommend", false)
        // The cast throws if the extra is missing or is not a StickerPack, so every caller must
        // put one under PACK_EXTRA.
        stickerPack = intent.getParcelableExtra<Parcelable>(PACK_EXTRA) as StickerPack
        setupToolbar()
        val trayImageView = findViewById<ImageView>(R.id.tray_image)

        // The grid starts with a single span, and layoutListener replaces it once the list has a
        // measured width.
        layoutManager = GridLayoutManager(this, 1)
        stickerListView = findViewById(R.id.sticker_list)
        stickerListView!!.setHasFixedSize(true)
        stickerListView!!.layoutManager = layoutManager
        stickerListView!!.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener)
        stickerListView!!.addOnScrollListener(scrollListener)
        divider = findViewById(R.id.divider)
        if (adapter == null) {
            val imageSize = resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_size)
            val imagePadding = resources.getDimensionPixelSize(R.dimen.sticker_pack_details_image_padding)
            adapter = StickerReorderAdapter(this,this.layoutInflater, R.drawable.sticker_placeholder, imageSize, imagePadding, stickerPack!!,this)
            // The ItemTouchHelper is stored and attached before the adapter is set, because
            // onStartDrag needs it.
            val dragListener = AdapterTouchCallback(adapter)
            var touchHelper = ItemTouchHelper(dragListener)
            setTouchHelper(touchHelper)
            getTouchHelper().attachToRecyclerView(stickerListView)
            stickerListView!!.adapter = adapter
        }
        // The tray icon is read from saved storage, using the pack identifier and the tray file
        // name parsed as Uris.
        trayImageView.setImageBitmap(utils.BitmapUtils.getSavedImage(this, Uri.parse(stickerPack!!.identifier), Uri.parse(stickerPack!!.trayImageFile)))

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showUpButton)
            actionBar.setTitle(
                if (showUpButton)
                    (R.string.title_activity_sticker_pack_details_multiple_pack)
                else
                    (R.string.title_activity_sticker_pack_details_single_pack))
        }
        //Google Drive Authentication
        val credential = GoogleAccountCredential.usingOAuth2(
            this,
            Collections.singleton("https://www.googleapis.com/auth/drive.file"))
        // The Drive client uses the account held in AppState and the drive.file scope.
        credential.setSelectedAccount(AppState.account?.account)
        val transport = AndroidHttp.newCompatibleTransport()
        val jsonFactory = GsonFactory()
        val service = Drive.Builder(transport, jsonFactory, credential)
            .setApplicationName(getString(R.string.app_name))
            .build()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.toolbar, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The info action only runs once a pack is loaded. It passes the identifier and tray file
        // to PackInfoLauncher.
        if (item.itemId == R.id.action_info && stickerPack != null) {
            val publisherWebsite = stickerPack!!.publisherWebsite
            val publisherEmail = stickerPack!!.publisherEmail
            val privacyPolicyWebsite = stickerPack!!.privacyPolicyWebsite
            PackInfoLauncher.launch(stickerPack!!.identifier, stickerPack!!.trayImageFile)

            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Cancelling on pause can leave validated unchanged. onResume starts a new task every
        // time, so the value comes from the latest finished check.
        if (validationTask != null && !validationTask!!.isCancelled) {
            validationTask!!.cancel(true)
        }
    }

    /**
     * The WeakReference keeps the task from holding the activity. If the activity is gone,
     * doInBackground returns false and onPostExecute changes nothing.
     */
    class PackValidationTask(activity: StickerPackDetailsReorderActivity) : AsyncTask<StickerPack, Void, Boolean>() {
        private val activityRef: WeakReference<StickerPackDetailsReorderActivity> = WeakReference(activity)

        override fun doInBackground(vararg stickerPacks: StickerPack): Boolean {
            val stickerPack = stickerPacks[0]
            val activity = activityRef.get() ?: return false

            // This result alone decides whether confirm shows the saved toast.
            return WhitelistChecker.isWhitelisted(activity, stickerPack.identifier)
        }

        override fun onPostExecute(result: Boolean) {
            val activity = activityRef.get()

            activity?.validated=result
        }
    }
    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(
            AnalyticsLogger.screenReorder()
        )
        if (stickerPack != null) {
            // Every resume replaces the intent copy with the stored pack, read from the store that
            // matches recommended.
            if(recommended)
            stickerPack = StickerPackStorage().getRecommendPack(stickerPack!!.identifier)
            else
                stickerPack =StickerPackStorage().getMyPack(stickerPack!!.identifier)

            if (adapter != null) {
                adapter!!.updateStickerPack(stickerPack!!)
            }
            validationTask = PackValidationTask(this)
            validationTask?.execute(stickerPack)
        }
        // This call sits outside the null check above, so stickerPack must be non-null here.
        // totalSize is reset inside map so each resume recounts instead of adding to the last
        // total.
        Observable.just(stickerPack!!.stickers.size)
            .subscribeOn(Schedulers.io())
            .map { integer ->
                stickerPack!!.totalSize=0
                // Sum the on-disk size of every sticker file in the pack
                for (i in 0 until integer) {
                    // The storage and pack directories are resolved again on every pass. Each
                    // sticker's imageFileName is looked up inside the pack directory.
                    val rootDir = utils.BitmapUtils.getStorageDir(this)
                    val packDir = StickerStorage.resolveDir(rootDir, stickerPack!!.identifier)
                    val cacheFile = File(packDir, stickerPack!!.stickers[i].imageFileName)
                    // Adds each file's byte count, for example stickers of 40,000, 55,000 and
                    // 30,000 bytes give a totalSize of 125,000; a missing file adds nothing.
                    stickerPack!!.totalSize += cacheFile.length()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The header joins the name, the sticker count and Formatter.formatShortFileSize
                // of totalSize with the dot string. It runs after the size loop, so the size is
                // complete.
                findViewById<TextView>(R.id.pack_name).text = stickerPack!!.name + " " + this.getString(R.string.dot)+""+stickerPack?.stickers?.size+""+this.getString(R.string.Detail_count) + " " + this.getString(R.string.dot) + Formatter.formatShortFileSize(this, stickerPack!!.totalSize)
            }

    }
}
