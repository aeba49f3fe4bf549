/*
 * Lists picked sticker images and posts a click event with the tapped image's bitmap, URI and
 * position. Two parallel lists feed it: bitmaps sets the row count and imageUris is read at the
 * same index, so both must stay aligned and imageUris must be at least as long. updateImages is
 * the only way to replace them from outside, and it redraws the whole list.
 */
package adapters

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerImageBinding
import com.bumptech.glide.Glide
import com.facebook.drawee.backends.pipeline.Fresco
import event.StickerRecyclerViewAdapterOnItemClickEvent
import stick.wstick.com.myapplication.AppState
import stick.wstick.com.myapplication.MyApplication

class ImageListAdapter(
  imageUris: ArrayList<Uri>,
  bitmaps: ArrayList<Bitmap>,
  private val context: Context
) : RecyclerView.Adapter<StickerBindingViewHolder>() {

  var imageUris: ArrayList<Uri> = imageUris
    private set
  var bitmaps: ArrayList<Bitmap> = bitmaps
    private set

  override fun onCreateViewHolder(
    parent: ViewGroup,
    viewType: Int
  ): StickerBindingViewHolder {
    val inflate = StickerImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return StickerBindingViewHolder(inflate)
  }

  override fun getItemCount(): Int {
    return this.bitmaps.size
  }

  override fun onBindViewHolder(holder: StickerBindingViewHolder, position: Int) {
    // For an animated pack the URI is played through Fresco with animation; otherwise Glide shows the
    // bitmap.
    if (AppState.animatedPack) {

      // The animated or static choice reads the global AppState flag, so changing that flag
      // affects rows only when they are rebound.
      val build = Fresco.newDraweeControllerBuilder()
        .setUri(this.imageUris.get(position))
        .setAutoPlayAnimations(true)
        .build()
      holder.binding.stickerImage.controller = build
    } else {
      Glide.with(this.context).load(this.bitmaps.get(position)).into(holder.binding.stickerImage)
    }

    // The click reads both lists at the bound position, so the event carries a matching bitmap and
    // URI pair.
    holder.binding.stickerImage.setOnClickListener {
      MyApplication.getOrCreateInstance()?.getManager()?.post(
        StickerRecyclerViewAdapterOnItemClickEvent(
          bitmaps.get(
            position
          ), imageUris.get(position), position
        )
      )
    }
  }

  fun updateImages(imageUris: ArrayList<Uri>, bitmaps: ArrayList<Bitmap>) {
    this.imageUris = imageUris
    this.bitmaps = bitmaps
    notifyDataSetChanged()
  }
}
