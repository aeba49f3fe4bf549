package stick.w.com.myapplication.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityStickerPackPreviewBinding
import com.bumptech.glide.Glide
import com.wstick.hk.R
import model.ItemBrowseStickerPack

/**
 * A pack from the sticker server (browse list or pack link, extra "key_extra_item_browse_sticker_pack"):
 * its stickers, and the button that downloads it into the app as a recommended pack.
 */
class StickerPackPreviewActivity : BaseActivity() {

    private lateinit var binding: ActivityStickerPackPreviewBinding
    private lateinit var pack: ItemBrowseStickerPack

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStickerPackPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pack = intent.getParcelableExtra("key_extra_item_browse_sticker_pack")!!

        binding.toolbar.tvToolbarTitle.visibility = View.VISIBLE
        binding.toolbar.tvToolbarTitle.text = pack.title
        binding.toolbar.ivToolbarBack.visibility = View.VISIBLE
        binding.toolbar.ivToolbarBack.setOnClickListener { goBack() }

        binding.titleText.text = pack.title
        binding.stickerCountText.text = getString(R.string.browse_sticker_count, pack.stickers.size)
        binding.stickersList.layoutManager = GridLayoutManager(this, 4)
        binding.stickersList.adapter = StickerUrlAdapter(pack.stickers)
    }

    private class StickerUrlAdapter(private val urls: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val size = parent.resources.getDimensionPixelSize(R.dimen.browse_preview_sticker_size)
            val image = ImageView(parent.context)
            image.layoutParams = ViewGroup.LayoutParams(size, size)
            image.setBackgroundResource(R.drawable.bg_browse_image_placeholder)
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun getItemCount(): Int = urls.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val image = holder.itemView as ImageView
            Glide.with(image).load(urls[position]).into(image)
        }
    }
}
