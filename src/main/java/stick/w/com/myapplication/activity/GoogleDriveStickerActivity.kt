/*
 * Shows the app's sticker packs in a RecyclerView and handles the row actions that arrive as
 * EventBus events. onCreate inflates the layout and toolbar, and onResume logs the screen and
 * builds or refreshes the list. onStart and onStop register and unregister the activity with the
 * application instance, so the @Subscribe handlers, which all run on the main thread, fire only
 * between those two calls. Each handler logs an analytics event first, then opens, adds, shares,
 * edits or removes the event's pack, reading or writing the shared AppState.accessor fields busy
 * and selectedIndex along the way.
 */
package stick.w.com.myapplication.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.test.mykotlinapplication.StickerPackAdapter
import com.wstick.hk.R
import app.binding.ActivityMainBinding
import app.binding.GoogleDriveStickerBinding
import app.binding.ToolbarBinding
import event.HomeStickListAdapterOnAddClickEvent
import event.HomeStickListAdapterOnAddToTGClickEvent
import event.HomeStickListAdapterOnEditClickEvent
import event.HomeStickListAdapterOnItemClickEvent
import event.HomeStickListAdapterOnRemoveClickEvent
import event.HomeStickListAdapterOnShareClickEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import model.StickerPack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import utils.AnalyticsLogger
import utils.BitmapUtils
import utils.GsonProvider
import utils.StickerPackAddHelper
import utils.StickerPackStorage
import utils.ViewUtils

open class GoogleDriveStickerActivity : AddStickerPackActivity(), View.OnClickListener {
    /**
     * Stays null until the first updateList call creates it; later calls reuse it and only change
     * its query.
     */
    private var adapter: StickerPackAdapter? = null
    private lateinit var binding: GoogleDriveStickerBinding
    private lateinit var toolBarBinding: ToolbarBinding
    private lateinit var activityMainBinding: ActivityMainBinding


    /**
     * Called from every onResume with an empty query, so coming back to this screen refreshes the
     * list.
     */
    private fun reloadStickers() {
        updateList("")
    }

    /**
     * Change animations are switched off on every call. The first call gives the RecyclerView a
     * layout manager, fixed size, a divider and a new adapter built with q; later calls only pass
     * q to updateQuery. When AppState.accessor.busy is set, the adapter is also reattached to the
     * RecyclerView and busy is cleared, so the reattach happens once each time the flag is raised.
     */
    private fun updateList(q: String) {
        (binding.stickerPackList.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        if (adapter == null) {
            binding.stickerPackList.layoutManager = LinearLayoutManager(this)
            binding.stickerPackList.setHasFixedSize(true)
            // This second manager is never attached; it only supplies the orientation for the
            // divider, which is vertical by default.
            val layoutManager = LinearLayoutManager(this)
            val dividerItemDecoration = DividerItemDecoration(this, layoutManager.orientation)
            binding.stickerPackList.addItemDecoration(dividerItemDecoration)
            adapter = StickerPackAdapter(this, q)
            binding.stickerPackList.adapter = adapter
        } else {
            if (AppState.accessor.busy) {
                adapter!!.updateQuery(q)
                binding.stickerPackList.adapter = adapter
                AppState.accessor.busy = false
            } else {
                adapter!!.updateQuery(q)
            }
        }
    }

    private fun setupExtras() {
    }

    private fun setupToolbar() {
        toolBarBinding.run {
            tvToolbarTitle.visibility = View.VISIBLE
            tvToolbarTitle.text = getString(R.string.google_GoogleDrive)
            ivToolbarBack.visibility = View.VISIBLE
            ivToolbarBack.setOnClickListener(this@GoogleDriveStickerActivity)
        }
    }

    /**
     * Picks the screen by count: a list of two or more packs goes whole to
     * StickerPackListActivity, while a one-element list opens StickerPackDetailsActivity for
     * element 0 with the up button hidden. The item-click handler always passes exactly one pack,
     * so it takes the details path.
     */
    fun openStickerPacks(stickerPacks: ArrayList<StickerPack?>) {
        if (stickerPacks.size > 1) {
            val intent = Intent(this, StickerPackListActivity::class.java)
            intent.putParcelableArrayListExtra(StickerPackListActivity.stickerPackListExtraKey(), stickerPacks)
            startActivity(intent)
        } else {
            val intent = Intent(this, StickerPackDetailsActivity::class.java)
            intent.putExtra(StickerPackDetailsActivity.ExtraKeys.SHOW_UP_BUTTON_KEY, false)
            intent.putExtra(StickerPackDetailsActivity.ExtraKeys.STICKER_PACK_KEY, stickerPacks[0])
            startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only the toolbar back icon is handled, and it closes the activity.
     */
    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.ivToolbarBack) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoogleDriveStickerBinding.inflate(layoutInflater)
        toolBarBinding = binding.mainToolbar
        // Inflated separately and never set as content; only its llBottom is used, by the share
        // handler.
        activityMainBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupExtras()

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater?.inflate(R.menu.menu_main, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Removes the share_temp sticker folder through BitmapUtils when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
            BitmapUtils.deleteStickerFolder(this, "share_temp")

    }




    /**
     * Wraps the clicked pack in a one-element list and hands it to openStickerPacks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnItemClickEvent) {
        val stickerPacks = ArrayList<StickerPack?>()
        stickerPacks.add(event.stickerPack)
        openStickerPacks(stickerPacks)
    }

    // The row events reach this screen while it is started.
    override fun onStart() {
        super.onStart()
        MyApplication.getOrCreateInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        MyApplication.getOrCreateInstance()?.unregister(this)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(AnalyticsLogger.screenGoogleDrive())

        reloadStickers()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnAddClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventAddToWhatsApp())

       // The pack needs at least three stickers: with 2 the AtLeast3Pictures message is shown and
       // nothing is added, while with 3 or more the inherited addStickerPack gets the pack's
       // identifier and name.
       if(event.stickerPack.stickers.size < 3){
           val title = getString(R.string.AtLeast3Pictures)
           showMessageDialog(null,"", title,null)
       }else{
           addStickerPack(event.stickerPack.identifier,event.stickerPack.name)
       }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnAddToTGClickEvent) {
        AnalyticsLogger.logEvent(null,AnalyticsLogger.eventAddToTelegram())

        // A new helper is created on each tap and given this activity and the pack.
        val iStickerPackAddHelper = StickerPackAddHelper()
        iStickerPackAddHelper.addToTelegram(this,event.stickerPack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnShareClickEvent) {
        AnalyticsLogger.logEvent(null,AnalyticsLogger.eventShare())



        val jsonList = ArrayList<String>()
        // The pack goes to shareJsonFiles as a one-element list of its JSON form.
        val gson = GsonProvider.createGson()!!
        jsonList.add(gson.toJson(event.stickerPack))
        shareJsonFiles(jsonList)
        ViewUtils.updateView(activityMainBinding.llBottom)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnEditClickEvent) {
        AnalyticsLogger.logEvent(null,AnalyticsLogger.eventEdit())

        // The editor gets the pack's identifier under the "stickId" extra, and the row's position
        // is stored in AppState.accessor.selectedIndex before the activity starts.
        val intent = Intent(this, CreateNewStickerActivity::class.java)
        intent.putExtra("stickId", event.stickerPack.identifier)
        AppState.accessor.selectedIndex = event.position
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("CheckResult")
    fun onMessageEvent(event: HomeStickListAdapterOnRemoveClickEvent) {
        AnalyticsLogger.logEvent(null,AnalyticsLogger.eventRemove())

        val id = event.stickerPack.identifier
        "HomeStickListAdapterOnRemoveClickEvent:$id"
        // Nothing is deleted until the user confirms. Cancel only dismisses the dialog, while
        // confirm deletes the pack's sticker folder at once and then, in the subscriber, dismisses
        // the dialog, removes the pack from StickerPackStorage and drops the row at event.position
        // from the adapter.
        val dialog = Dialog(this, R.style.MyDialogStyle)
        showConfirmDialog(dialog,
            getString(R.string.ConfirmToRemove),
            getString(R.string.button_cancel),
            { dialog.dismiss() },
            getString(R.string.button_confirm_cap), {
            BitmapUtils.deleteStickerFolder(this, event.stickerPack.identifier)
            // The pack's files are already gone; update storage and the list on the main thread
            Observable.just(Unit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    dialog.dismiss()
                    StickerPackStorage().deleteStickerPack(event.stickerPack.identifier)
                    // The safe call skips the row removal if no adapter has been built yet.
                    adapter?.removeItem(event.position)
                }
        })
    }

}
