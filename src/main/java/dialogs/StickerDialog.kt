/*
 * Bottom sheet that shows a three-column grid of sticker drawables. Tapping one decodes it to a
 * Bitmap, hands it to the StickerListener given through setStickerListener, and dismisses the
 * sheet. setupDialog inflates the binding layout and attaches SheetStateCallback to the sheet's
 * behavior, so dragging the sheet hidden also dismisses the fragment. The adapter and view holder
 * are inner classes so they can reach the listener, resources and dismiss.
 */
package dialogs

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.wstick.hk.R

import app.binding.FragmentBottomStickerEmojiDialogBinding

class StickerDialog : BottomSheetDialogFragment() {
    private val bottomSheetCallback = SheetStateCallback()
    private var stickerListener: StickerListener? = null

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setupDialog(dialog, style)
        val view = View.inflate(context, R.layout.fragment_bottom_sticker_emoji_dialog, null)

        var bindingLayout = FragmentBottomStickerEmojiDialogBinding.inflate(layoutInflater)

        dialog.setContentView(bindingLayout.root)
        // The binding root's parent is the sheet container, and its CoordinatorLayout params carry
        // the sheet behavior.
        val layoutParams = (bindingLayout.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = layoutParams.behavior
        // The callback is attached only when the behavior is a BottomSheetBehavior; without it,
        // hiding the sheet would not dismiss the fragment.
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.addBottomSheetCallback(bottomSheetCallback)
        }
        (bindingLayout.root.parent as View).setBackgroundColor(resources.getColor(android.R.color.transparent))
        // Three columns: with the two images present, both sit in the first row and the third cell
        // stays empty.
        val layoutManager = GridLayoutManager(activity, 3)
        bindingLayout.emojiList.setLayoutManager(layoutManager)
        val adapter = StickerAdapter()

        bindingLayout.emojiList.setAdapter(adapter)
    }

    /**
     * Must be set before a tap for the selection to be delivered; with no listener, a tap only
     * dismisses.
     */
    fun setStickerListener(listener: StickerListener) {
        stickerListener = listener
    }

    interface StickerListener {
        fun onStickerSelected(bitmap: Bitmap)
    }

    private inner class SheetStateCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float,
        ) {
        }

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int,
        ) {
            // Dismisses on STATE_HIDDEN so the fragment goes away after a swipe down.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }

    inner class StickerAdapter : RecyclerView.Adapter<StickerAdapter.StickerViewHolder>() {
        /**
         * Drawable ids in display order; the same position indexes binding, decoding on tap and
         * the item count.
         */
        val images =
            intArrayOf(
                R.drawable.aa,
                R.drawable.bb,
            )

        inner class StickerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView = itemView.findViewById(R.id.imgSticker)

            init {
                // The index comes from layoutPosition at tap time, so it matches the row currently
                // shown; the sheet is dismissed whether or not a listener is set.
                itemView.setOnClickListener(
                    View.OnClickListener { stickerListener?.let { stickerListener ->
                        val bitmap =
                            BitmapFactory.decodeResource(
                                resources,
                                images[layoutPosition],
                            )
                        stickerListener.onStickerSelected(bitmap)
                    }
                        this@StickerDialog.dismiss()
                    },
                )
            }
        }

        override fun onBindViewHolder(
            holder: StickerViewHolder,
            position: Int,
        ) {
            holder.imageView.setImageResource(images[position])
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): StickerViewHolder {
            // Inflating with parent and false gives the row RecyclerView layout params while
            // leaving attachment to the RecyclerView.
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.row_sticker, parent, false)
            return StickerViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return images.size
        }
    }
}
