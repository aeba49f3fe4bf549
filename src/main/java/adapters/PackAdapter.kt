/*
 * Feeds a RecyclerView of packs. setItems replaces the whole list and redraws every row.
 * onBindViewHolder fills a row's texts and uses Glide to load its tray and up to five sticker
 * previews. A tap hands the bound pack to whatever listener setOnPackClick stored, read at tap
 * time, so the listener may be set before or after rows are bound.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBrowseStickerBinding
import com.bumptech.glide.Glide
import model.ItemBrowseStickerPack

/**
 * The packs of the selected category: title, author, tray and the first five stickers; a tap hands the
 * pack on.
 */
class PackAdapter : RecyclerView.Adapter<PackAdapter.PackViewHolder>() {
    /**
     * setItems copies the given packs' references in, so later changes to the caller's list do not
     * show until setItems is called again.
     */
    private val items = ArrayList<ItemBrowseStickerPack>()
    private var onPackClick: ((ItemBrowseStickerPack) -> Unit)? = null

    fun setOnPackClick(listener: (ItemBrowseStickerPack) -> Unit) {
        onPackClick = listener
    }

    fun setItems(packs: List<ItemBrowseStickerPack>) {
        items.clear()
        items.addAll(packs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PackViewHolder {
        return PackViewHolder(ItemBrowseStickerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: PackViewHolder, position: Int) {
        val pack = items[position]
        val binding = holder.binding
        binding.titleText.text = pack.title
        binding.authorNameText.text = pack.publisher
        Glide.with(binding.trayImage).load(pack.traySrc).into(binding.trayImage)
        val stickerImages: List<ImageView> = listOf(
            binding.sticker1Image, binding.sticker2Image, binding.sticker3Image,
            binding.sticker4Image, binding.sticker5Image
        )
        // The five slots are filled in order. With three stickers, slots 0 to 2 load them and
        // slots 3 and 4 are cleared, so a recycled row never keeps an earlier pack's pictures.
        stickerImages.forEachIndexed { index, image ->
            if (index < pack.stickers.size) {
                Glide.with(image).load(pack.stickers[index]).into(image)
            } else {
                Glide.with(image).clear(image)
            }
        }
        // Each bind sets a new listener that captures this row's pack, so a reused row reports the
        // pack it now shows.
        binding.clRootLayout.setOnClickListener { onPackClick?.invoke(pack) }
    }

    class PackViewHolder(val binding: ItemBrowseStickerBinding) : RecyclerView.ViewHolder(binding.root)
}
