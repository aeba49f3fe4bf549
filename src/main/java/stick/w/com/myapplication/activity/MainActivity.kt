package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityMainBinding
import com.wstick.hk.R
import model.ItemBrowseStickerPack
import module.PackResponse
import stick.w.com.myapplication.viewModel.PackViewModel

/**
 * Home: the app's packs and the way to every other screen.
 */
class MainActivity : BaseActivity() {
    private lateinit var binding: ActivityMainBinding
    private lateinit var packViewModel: PackViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.mainToolbar.tvToolbarTitle.text = getString(R.string.app_name)
        binding.btnCreateNewSticker.setOnClickListener {
            startActivity(Intent(this, CreateNewStickerActivity::class.java))
        }
        binding.mainToolbar.ivToolbarSetting.setOnClickListener {
            startActivity(Intent(this, SettingActivity::class.java))
        }
        binding.rlRecommend.setOnClickListener { startActivity(Intent(this, BrowseStickersActivity::class.java)) }
        openPackLink()
    }

    /** A wstick: link (StartActivity forwards it) names a pack of the app's service, an sc: link one of the sticker service. */
    private fun openPackLink() {
        packViewModel = ViewModelProvider(this)[PackViewModel::class.java]
        packViewModel.packLiveData.observe(this) { response ->
            val result = response?.result
            if (result == null) Toast.makeText(this, R.string.browse_pack_not_found, Toast.LENGTH_SHORT).show()
            else startActivity(Intent(this, StickerPackPreviewActivity::class.java).putExtra("key_extra_item_browse_sticker_pack", toBrowsePack(result)))
        }
        val slug = intent.data?.lastPathSegment ?: return
        if (intent.data?.scheme == "wstick") packViewModel.loadPack(slug) else packViewModel.loadStickerPack(slug)
    }

    private fun toBrowsePack(result: PackResponse.Result) = ItemBrowseStickerPack(
        result.title ?: "", result.slug ?: "", result.animated, result.tray_src ?: "", result.publisher?.name ?: "",
        result.stickers.orEmpty().sortedBy { it.sticker_order ?: 0 }.mapNotNull { it.sticker_src }
    )
}
