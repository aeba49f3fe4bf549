/*
 * Builds a QR code for a share link and shows it in the activity. doInBackground runs on a worker
 * thread: it encodes the text into a link key, builds the link and renders a bitmap. onPostExecute
 * then runs on the main thread to show the bitmap, enlarge the image view, reveal the containers
 * and hide loading.
 */
package stick.w.com.myapplication.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.os.AsyncTask
import android.view.View
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import utils.BitmapUtils
import utils.LinkKeyEncoder

@SuppressLint("StaticFieldLeak")
class QrCodeTask(
    private val text: String,
    private val writer: BarcodeEncoder,
    private val activity: StickerPackDetailsActivity
) : AsyncTask<Void, Void, Bitmap>() {
    override fun doInBackground(vararg params: Void?): Bitmap {
        val encoded = LinkKeyEncoder.encode(text)
        val raw = "https://share.example/sticker?key=$encoded"
        // Strips surrounding whitespace and any newline so the QR payload is a single line.
        val trimmed = raw.trim().replace("\n", "")
        var bitmap = writer.encodeBitmap(trimmed, BarcodeFormat.QR_CODE,
            BitmapUtils.dpToPx(100.0f, activity), BitmapUtils.dpToPx(100.0f, activity)
        )
        return bitmap
    }

    override fun onPostExecute(result: Bitmap) {
        activity.binding.qrImage.setImageBitmap(result)
        val params = activity.binding.qrImage.layoutParams
        // The bitmap is rendered at 100dp but the view is set to 280dp, so the image is shown
        // scaled up.
        params.width = BitmapUtils.dpToPx(280.0f, activity)
        params.height = BitmapUtils.dpToPx(280.0f, activity)
        activity.binding.qrContainer.visibility = View.VISIBLE
        activity.binding.progress.visibility = View.VISIBLE
        activity.hideLoading()
    }
}
