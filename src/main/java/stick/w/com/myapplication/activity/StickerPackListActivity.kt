/*
 * Lists the sticker packs passed as a parcelable list in the intent and opens
 * StickerPackDetailsActivity for the one tapped. Taps arrive as
 * HomeStickListAdapterOnItemClickEvent on the event bus. MyApplication registers this activity
 * with that bus between onStart and onStop, so the activity reacts only while started.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.GoogleDriveStickerBinding
import com.test.mykotlinapplication.StickerPackAdapter
import com.wstick.hk.R
import event.HomeStickListAdapterOnItemClickEvent
import model.StickerPack
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import stick.wstick.com.myapplication.MyApplication

/**
 * The packs passed in the intent, listed; a tap opens the pack's details.
 */
class StickerPackListActivity : BaseActivity() {
    companion object {
        /**
         * Callers put the pack list under this key.
         */
        fun stickerPackListExtraKey(): String = "sticker_pack_list"
    }

    private lateinit var binding: GoogleDriveStickerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GoogleDriveStickerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainToolbar.tvToolbarTitle.text = getString(R.string.app_name)
        binding.mainToolbar.ivToolbarBack.visibility = View.VISIBLE
        binding.mainToolbar.ivToolbarBack.setOnClickListener { goBack() }
        // A missing extra gives an empty list.
        val stickerPacks = intent.getParcelableArrayListExtra<StickerPack>(stickerPackListExtraKey()) ?: ArrayList()
        binding.stickerPackList.layoutManager = LinearLayoutManager(this)
        binding.stickerPackList.adapter = StickerPackAdapter(this, "", false, stickerPacks)
    }

    override fun onStart() {
        super.onStart()
        MyApplication.getOrCreateInstance()?.register(this)
    }

    override fun onStop() {
        super.onStop()
        MyApplication.getOrCreateInstance()?.unregister(this)
    }

    /**
     * Delivered on the main thread, so startActivity runs on the UI thread whichever thread posted
     * the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: HomeStickListAdapterOnItemClickEvent) {
        val intent = Intent(this, StickerPackDetailsActivity::class.java)
        // The details screen is told to show its up button.
        intent.putExtra(StickerPackDetailsActivity.SHOW_UP_BUTTON_KEY, true)
        intent.putExtra(StickerPackDetailsActivity.STICKER_PACK_KEY, event.stickerPack)
        startActivity(intent)
    }
}
