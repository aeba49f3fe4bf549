/*
 * Shows up to four stickers of one pack as a home-screen preview row and reports taps on them
 * through the application's event manager. The pack is set with setStickerPack and drawn in
 * onBindViewHolder: animated packs load the sticker file from the pack's storage directory through
 * a Fresco controller, and static packs load a saved bitmap through Glide. setPlayAnimation
 * toggles autoplay and redraws every row, so the controllers are rebuilt with the new flag.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerHomeItemBinding
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import event.HomeStickListAdapterOnItemClickEvent
import java.io.File
import model.StickerPack
import stick.wstick.com.myapplication.MyApplication
import utils.BitmapUtils
import utils.StickerStorage

class HomeStickerAdapter(private val context: Context) :
  RecyclerView.Adapter<HomeStickerAdapter.HomeViewHolder>() {
  fun getPlayAnimation(): Boolean {
    return playAnimation
  }
  fun setSelectedPosition(selectedPosition: Int) {
    this.selectedPosition = selectedPosition
  }
  fun setPlayAnimation(play: Boolean) {
    StringBuilder().append("playAnimation:").append(play).append(", ").append(stickerPack.animatedStickerPack).append(", ").append(selectedPosition)
    // The full notifyDataSetChanged is what applies the flag, because autoplay is fixed when
    // onBindViewHolder builds each controller.
    playAnimation = play
    notifyDataSetChanged()
  }
  /**
   * Returning the position makes every row its own view type, so a recycled holder is only reused
   * for the same position.
   */
  override fun getItemViewType(position: Int) = position
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    val binding = StickerHomeItemBinding.inflate(inflater, parent, false)
    return HomeViewHolder(binding)
  }
  override fun getItemCount(): Int {
    // Caps the row at four: a pack of 7 stickers shows 4, a pack of 2 shows 2, and an empty pack
    // shows none.
    return if (stickerPack.stickers.size <= 4) stickerPack.stickers.size else 4
  }
  private var selectedPosition = 0
  private var playAnimation = false
  override fun onBindViewHolder(holder: HomeViewHolder, position: Int) {
    if (stickerPack.animatedStickerPack) {
      val storageDir = BitmapUtils.getStorageDir(context)
      val packDir = StickerStorage.resolveDir(storageDir, stickerPack.identifier)
      val imageFileName = stickerPack.stickers[position].imageFileName
      val file = File(packDir, imageFileName)
      // Autoplay follows playAnimation, so the same sticker stays still or plays depending on the
      // last setPlayAnimation call.
      val controller = Fresco.newDraweeControllerBuilder()
        .setUri(Uri.fromFile(file))
        .setAutoPlayAnimations(playAnimation)
        .build()

      holder.binding.stickerImage.controller = controller
      StringBuilder().append("onBindViewHolder:").append(stickerPack.animatedStickerPack).append(", ").append(position)
    } else {
      val requestManager = Glide.with(context)
      val identifier = Uri.parse(stickerPack.identifier)
      val imageFileUri = Uri.parse(stickerPack.stickers[position].imageFileName)
      val savedImage = BitmapUtils.getSavedImage(context, identifier, imageFileUri)!!
      requestManager.load(savedImage).into(holder.binding.stickerImage)
    }

    // The tap posts the pack and the bound position; if the application instance or its manager is
    // null, the safe calls skip the post.
    holder.binding.stickerImage.setOnClickListener {
      MyApplication.getOrCreateInstance()?.getManager()?.post(
        HomeStickListAdapterOnItemClickEvent(
          stickerPack,
          position
        )
      )
    }
  }

  class HomeViewHolder(val binding: StickerHomeItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

  }

  private var stickerPack = StickerPack()
  /**
   * This does not notify the RecyclerView, so the new pack appears only after a later refresh such
   * as setPlayAnimation.
   */
  fun setStickerPack(stickerPack: StickerPack) {
    this.stickerPack = stickerPack
  }
}
