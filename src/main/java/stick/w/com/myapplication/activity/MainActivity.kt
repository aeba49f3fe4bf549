/*
 * Shows the app's own packs and, behind a switch, a second list, both filtered as the search text
 * changes; buttons open the create, settings, sign-in, Drive import, partner and browse screens.
 * Each row's action arrives as an event from the adapters: open details, add to WhatsApp or
 * Telegram, share as JSON, edit, or remove after confirmation. Those handlers run only between
 * onStart and onStop, when the screen is registered. A link in the launching intent is resolved
 * through PackViewModel and opens a preview of the pack, or shows a not-found toast.
 */
package stick.w.com.myapplication.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityMainBinding
import com.test.mykotlinapplication.StickerPackAdapter
import com.wstick.hk.R
import dialogs.SignInDialog
import event.HomeStickListAdapterOnAddClickEvent
import model.ItemBrowseStickerPack
import module.PackResponse
import stick.w.com.myapplication.viewModel.PackViewModel
import event.HomeStickListAdapterOnAddToTGClickEvent
import event.HomeStickListAdapterOnEditClickEvent
import event.HomeStickListAdapterOnItemClickEvent
import event.HomeStickListAdapterOnRemoveClickEvent
import event.HomeStickListAdapterOnShareClickEvent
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

/**
 * Home: the app's packs and the way to every other screen. The rows' buttons post events that the
 * subscribers below handle while the screen is started.
 */
class MainActivity : AddStickerPackActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var packViewModel: PackViewModel
    private var adapter: StickerPackAdapter? = null
    private var recommendAdapter: StickerPackAdapter? = null
    /**
     * Captured when the screen is created, so onResume can tell whether the language was changed
     * elsewhere since then.
     */
    private val language = AppState.language

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainToolbar.tvToolbarTitle.text = getString(R.string.app_name)

        binding.rvStickPackList.layoutManager = LinearLayoutManager(this)
        // The second adapter is built with the extra true flag and fills the recommend list.
        adapter = StickerPackAdapter(this, "")
        binding.rvStickPackList.adapter = adapter
        binding.rvRecommendStickPackList.layoutManager = LinearLayoutManager(this)
        recommendAdapter = StickerPackAdapter(this, "", true)
        binding.rvRecommendStickPackList.adapter = recommendAdapter
        // The recommend list starts out matching the switch's current state.
        showRecommend(binding.swShowRecommend.isChecked)
        binding.swShowRecommend.setOnCheckedChangeListener { _, isChecked -> showRecommend(isChecked) }
        // Every edit of the search text filters both lists again.
        binding.edtSearchBar.doAfterTextChanged { reloadStickers() }

        binding.btnCreateNewSticker.setOnClickListener {
            startActivity(Intent(this, CreateNewStickerActivity::class.java))
        }
        binding.fab.setOnClickListener {
            startActivity(Intent(this, CreateNewStickerActivity::class.java))
        }
        binding.mainToolbar.ivToolbarSetting.visibility = View.VISIBLE
        binding.mainToolbar.ivToolbarSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.mainToolbar.ivGoogleIcon.visibility = View.VISIBLE
        // The Google icon is in color when an account is signed in and grey when not.
        binding.mainToolbar.ivGoogleIcon.setImageResource(
            if (AppState.account != null) R.drawable.googleg_color else R.drawable.google_g_grey
        )
        binding.mainToolbar.ivGoogleIcon.setOnClickListener {
            SignInDialog.create(binding.mainToolbar.ivGoogleIcon).show(supportFragmentManager, "SignInDialog")
        }
        binding.rlImport.setOnClickListener {
            startActivity(Intent(this, GoogleDriveStickerActivity::class.java))
        }
        binding.ivPartnership.visibility =
            if (AppState.config.partner_advertising.enable) View.VISIBLE else View.GONE
        binding.ivPartnership.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.putExtra("web_title", AppState.config.partner_advertising.title)
            intent.putExtra("web_url", AppState.config.partner_advertising.url)
            startActivity(intent)
        }
        binding.rlRecommend.setOnClickListener { startActivity(Intent(this, BrowseStickersActivity::class.java)) }
        // Called last, once the views exist; it also sets up the observer for link lookups.
        openPackLink()
    }

    private fun showRecommend(show: Boolean) {
        binding.rvRecommendStickPackList.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** Both lists again from storage, filtered by the search text. */
    private fun reloadStickers() {
        val query = binding.edtSearchBar.text.toString()
        adapter?.updateQuery(query)
        recommendAdapter?.updateQuery(query)
    }

    override fun onStart() {
        super.onStart()
        // Registration spans onStart to onStop, so row events are handled whenever home is
        // visible, not only in front.
        MyApplication.getOrCreateInstance()?.register(this)
    }

    override fun onResume() {
        super.onResume()
        // A language picked in the settings shows once home is made again in it.
        if (language != AppState.language) {
            recreate()
            return
        }
        // Packs made or changed on other screens show when home comes back.
        reloadStickers()
    }

    override fun onStop() {
        super.onStop()
        MyApplication.getOrCreateInstance()?.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnItemClickEvent) {
        val intent = Intent(this, StickerPackDetailsActivity::class.java)
        intent.putExtra(StickerPackDetailsActivity.SHOW_UP_BUTTON_KEY, true)
        intent.putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, event.stickerPack)
        // A pack added from browse is read from the recommend store there.
        intent.putExtra("isRecommend", StickerPackStorage().getMyPack(event.stickerPack.identifier) == null)
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnAddClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventAddToWhatsApp())
        // Packs with 0–2 stickers get a message dialog instead of being added.
        if (event.stickerPack.stickers.size < 3) {
            showMessageDialog(null, "", getString(R.string.AtLeast3Pictures), null)
        } else {
            addStickerPack(event.stickerPack.identifier, event.stickerPack.name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnAddToTGClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventAddToTelegram())
        StickerPackAddHelper().addToTelegram(this, event.stickerPack)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnShareClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventShare())
        // The pack is shared as a one-element list holding its JSON from the app's Gson.
        shareJsonFiles(arrayListOf(GsonProvider.createGson().toJson(event.stickerPack)))
        ViewUtils.updateView(binding.llBottom)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnEditClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventEdit())
        val intent = Intent(this, CreateNewStickerActivity::class.java)
        intent.putExtra("stickId", event.stickerPack.identifier)
        // Set before the edit screen starts, which reads it.
        AppState.accessor.selectedIndex = event.position
        startActivity(intent)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnRemoveClickEvent) {
        AnalyticsLogger.logEvent(null, AnalyticsLogger.eventRemove())
        val dialog = Dialog(this, R.style.MyDialogStyle)
        // Cancel only closes the dialog. Confirm deletes the pack's image folder, then its stored
        // record, then reloads both lists.
        showConfirmDialog(dialog,
            getString(R.string.ConfirmToRemove),
            getString(R.string.button_cancel),
            { dialog.dismiss() },
            getString(R.string.button_confirm_cap), {
                dialog.dismiss()
                BitmapUtils.deleteStickerFolder(this, event.stickerPack.identifier)
                StickerPackStorage().deleteStickerPack(event.stickerPack.identifier)
                reloadStickers()
            })
    }

    /** A wstick: link (StartActivity forwards it) names a pack of the app's service, an sc: link one of the sticker service. */
    private fun openPackLink() {
        packViewModel = ViewModelProvider(this)[PackViewModel::class.java]
        // Observed before any load starts, so a reply is never missed; a reply with no result
        // shows a toast instead of a preview.
        packViewModel.packLiveData.observe(this) { response ->
            val result = response?.result
            if (result == null) Toast.makeText(this, R.string.browse_pack_not_found, Toast.LENGTH_SHORT).show()
            else startActivity(Intent(this, StickerPackPreviewActivity::class.java).putExtra("key_extra_item_browse_sticker_pack", toBrowsePack(result)))
        }
        // A launch without link data, or a link without a last path segment, leaves only the
        // observer in place.
        val slug = intent.data?.lastPathSegment ?: return
        // Only the wstick scheme goes to loadPack; every other scheme goes to loadStickerPack.
        if (intent.data?.scheme == "wstick") packViewModel.loadPack(slug) else packViewModel.loadStickerPack(slug)
    }

    /**
     * Missing texts become empty strings. Stickers are ordered by sticker_order, with a missing
     * order counting as 0 (so orders 2, missing, 1 become missing, 1, 2), and stickers without a
     * source are dropped.
     */
    private fun toBrowsePack(result: PackResponse.Result) = ItemBrowseStickerPack(
        result.title ?: "", result.slug ?: "", result.animated, result.tray_src ?: "", result.publisher?.name ?: "",
        result.stickers.orEmpty().sortedBy { it.sticker_order ?: 0 }.mapNotNull { it.sticker_src }
    )
}
