package utils

import androidx.recyclerview.widget.RecyclerView

/**
 * Told by an adapter when the user touches an item that should start being dragged.
 */
interface DragStartListener {
    fun onStartDrag(viewHolder: RecyclerView.ViewHolder)
}
