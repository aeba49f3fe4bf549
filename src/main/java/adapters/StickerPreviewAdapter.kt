/*
 * Shows every sticker of one pack in square cells and posts a click event for the tapped sticker.
 * onCreateViewHolder fixes each cell's size and padding once. onBindViewHolder uses Fresco with
 * autoplay for animated packs, or a Glide load of the saved bitmap for static ones.
 * updateStickerPack swaps the pack and redraws all cells. The click event always carries a saved
 * bitmap plus a file URI for the sticker, whatever the pack type.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.wstick.hk.R
import event.StickerRecyclerViewAdapterOnItemClickEvent
import java.io.File
import kotlin.math.min
import model.StickerPack
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication
import utils.BitmapUtils
import utils.StickerStorage

class StickerPreviewAdapter(
  private val context: Context,
  private val layoutInflater: LayoutInflater,
  private val imageResource: Int,
  private val imageSize: Int,
  private val padding: Int,
  private var stickerPack: StickerPack
) : RecyclerView.Adapter<StickerPreviewAdapter.PreviewViewHolder>() {

  /**
   * Zero disables the cap in getItemCount, so all stickers are shown; a positive value would limit
   * the count, for example 3 of 10.
   */
  private val maxItemCount = 0

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): PreviewViewHolder {
    val rootView = layoutInflater.inflate(
      R.layout.sticker_image,
      viewGroup,
      false
    )

    val holder = PreviewViewHolder(rootView)

    val imageView = holder.imageView
    val layoutParams = imageView.layoutParams

    // Cells are square, imageSize pixels per side, with padding inset on all four edges.
    layoutParams.width = imageSize
    layoutParams.height = imageSize

    imageView.layoutParams = layoutParams
    imageView.setPadding(padding, padding, padding, padding)

    return holder
  }

  override fun getItemCount(): Int {
    val itemCount = stickerPack.stickers.size
    return if (maxItemCount > 0)
      min(itemCount, maxItemCount)
    else
      itemCount
  }

  override fun onBindViewHolder(stickerPreviewViewHolder: PreviewViewHolder, i: Int) {

    val fileName = stickerPack.stickers[i].imageFileName
    val animatedPack = AppState.animatedPack
    val animatedStickerPack = stickerPack.animatedStickerPack
    StringBuilder().append("onBindViewHolder:").append(fileName).append(", ").append(animatedPack).append(", ").append(animatedStickerPack)
    // The branch follows the pack's own animatedStickerPack flag; the global AppState flag read
    // above does not affect what is drawn.
    if (stickerPack.animatedStickerPack) {
      // Animated files are found in the pack directory, resolved from the storage root and the
      // identifier, under the sticker's file name.
      val storageDir = BitmapUtils.getStorageDir(context)
      val packDir = StickerStorage.resolveDir(storageDir, stickerPack.identifier)
      val imageFileName = stickerPack.stickers[i].imageFileName
      val file = File(packDir, imageFileName)
      val build = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.fromFile(file))
        .setAutoPlayAnimations(true)
        .build()
      stickerPreviewViewHolder.imageView.controller = build
    } else {
      // Static stickers go through BitmapUtils.getSavedImage with the identifier and file name
      // parsed as URIs, and Glide draws the result.
      val requestManager = Glide.with(context)
      val identifier = Uri.parse(stickerPack.identifier)
      val imageFileUri = Uri.parse(stickerPack.stickers[i].imageFileName)
      requestManager.load(
        BitmapUtils.getSavedImage(
          context,
          identifier,
          imageFileUri
        )
      ).into(stickerPreviewViewHolder.imageView)
    }
    // The event's URI is built by joining the storage directory path, the pack identifier and the
    // file name with slashes, not through StickerStorage.resolveDir as the animated display path
    // is.
    stickerPreviewViewHolder.imageView.setOnClickListener {

      MyApplication.getOrCreateInstance()?.getManager()?.post(
        StickerRecyclerViewAdapterOnItemClickEvent(
          BitmapUtils.getSavedImage(
            context,
            Uri.parse(stickerPack.identifier),
            Uri.parse(stickerPack.stickers[i].imageFileName)
          )!!,
          Uri.fromFile(File(BitmapUtils.getStorageDir(context)?.path + "/" + stickerPack.identifier + "/" + stickerPack.stickers[i].imageFileName)),
          i
        )
      )
    }
  }

  fun updateStickerPack(stickerPack: StickerPack) {
    this.stickerPack = stickerPack
    notifyDataSetChanged()
  }

  class PreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: SimpleDraweeView = itemView.findViewById(R.id.sticker_preview)
  }
}
