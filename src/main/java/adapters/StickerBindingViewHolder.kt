/*
 * Holds a sticker image binding so adapters can reach its views directly.
 */
package adapters

import androidx.recyclerview.widget.RecyclerView
import app.binding.StickerImageBinding

class StickerBindingViewHolder(val binding: StickerImageBinding) : RecyclerView.ViewHolder(binding.root)
