/*
 * Lets the user reorder a pack's stickers by dragging. Each cell gets a fixed square size and a
 * touch listener that hands its holder to the DragStartListener on press. onItemMove, the
 * ItemMoveListener callback, shifts the sticker inside stickerPack.stickers by adjacent swaps and
 * notifies the move. The pack's list is changed in place, so anyone holding the same StickerPack
 * sees the new order.
 */
package adapters

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.wstick.hk.R
import java.util.Collections
import model.StickerPack
import utils.AdapterTouchCallback
import utils.BitmapUtils
import utils.DragStartListener

class StickerReorderAdapter(
  private val context: Context,
  private val layoutInflater: LayoutInflater,
  private val imageResource: Int,
  private val imageSize: Int,
  private val padding: Int,
  var stickerPack: StickerPack,
  private var startDragListener: DragStartListener
) : RecyclerView.Adapter<StickerReorderAdapter.ReorderViewHolder>(), AdapterTouchCallback.ItemMoveListener {

  /**
   * Zero leaves getItemCount uncapped, so every sticker is listed.
   */
  private val maxItemCount = 0
  lateinit var mStartDragListener: DragStartListener
  init {
    this.mStartDragListener = startDragListener
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ReorderViewHolder {
    val rootView = layoutInflater.inflate(R.layout.sticker_image, viewGroup, false)
    val holder = ReorderViewHolder(rootView)
    val layoutParams = holder.imageView.layoutParams
    layoutParams.width = imageSize
    layoutParams.height = imageSize
    holder.imageView.layoutParams = layoutParams
    holder.imageView.setPadding(
      padding,
      padding,
      padding,
      padding
    )
    // Touching a sticker starts dragging it right away
    holder.imageView.setOnTouchListener { _, motionEvent ->
      if (motionEvent.action == MotionEvent.ACTION_DOWN) {
        mStartDragListener.onStartDrag(holder)
      }
      // Returning false leaves the touch unconsumed, so other handlers still receive it.
      false
    }
    return holder
  }

  override fun getItemCount(): Int {
    val itemCount = stickerPack.stickers.size
    return if (maxItemCount > 0)
      itemCount.coerceAtMost(maxItemCount)
    else
      itemCount
  }

  override fun onBindViewHolder(holder: ReorderViewHolder, i: Int) {
    // The placeholder resource is set first and is then replaced by the saved bitmap for this
    // sticker.
    holder.imageView.setImageResource(imageResource)
    holder.imageView.setImageBitmap(
      BitmapUtils.getSavedImage(
        context, Uri.parse(stickerPack.identifier), Uri.parse(
          stickerPack.stickers[i].imageFileName
        )
      )
    )
  }

  override fun onItemMove(fromPosition: Int, toPosition: Int) {
    // Moving down bubbles the item with adjacent swaps: from 1 to 3 swaps (1,2) then (2,3),
    // leaving the item at index 3 and shifting the two items it passed up by one.
    if (fromPosition < toPosition) {
      var position = fromPosition
      while (true) {
        if (position >= toPosition) {
          break
        }
        Collections.swap(stickerPack.stickers, position, position + 1)
        position++
      }
    } else {
      // Moving upward runs swaps from fromPosition down to toPosition+1; when fromPosition equals
      // toPosition nothing is swapped.
      if (toPosition + 1 <= fromPosition) {
        var position = fromPosition
        while (true) {
          // From 3 to 1 this swaps (3,2), then (2,1), and stops once position reaches 2.
          Collections.swap(stickerPack.stickers, position, position - 1)
          if (position == toPosition + 1) {
            break
          }
          position--
        }
      }
    }
    // A single notifyItemMoved matches the net move, because the swaps leave every other item
    // shifted by exactly one place.
    notifyItemMoved(fromPosition, toPosition)
  }

  override fun onItemSelected(viewHolder: RecyclerView.ViewHolder) {
  }

  override fun onItemClear(viewHolder: RecyclerView.ViewHolder) {
  }

  fun updateStickerPack(stickerPack: StickerPack) {
    // Replacing the pack redraws all cells, and later moves then edit the new pack's list.
    this.stickerPack = stickerPack
    notifyDataSetChanged()
  }

  class ReorderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val imageView: SimpleDraweeView = itemView.findViewById(R.id.sticker_preview)
  }
}
