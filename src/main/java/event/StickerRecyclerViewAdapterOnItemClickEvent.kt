package event

import android.graphics.Bitmap
import android.net.Uri

/**
 * Posted on the app's EventBus when a sticker in a grid is tapped: its image, its file and its
 * position in the list.
 */
class StickerRecyclerViewAdapterOnItemClickEvent(val sticker: Bitmap, val uri: Uri?, val position: Int)
