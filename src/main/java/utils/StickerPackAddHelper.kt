/*
 * Hands a sticker pack to Telegram through its create-sticker-pack intent. Each sticker file in
 * the pack's folder becomes a FileProvider content URI and is sent with one emoji. A pack that is
 * too small gets a dialog, and a toast shows when no app takes the intent.
 */
package utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import com.wstick.hk.R
import java.io.File
import model.StickerPack
import stick.w.com.myapplication.activity.BaseActivity

/**
 * Adds a pack to Telegram through its sticker import intent, the sticker files shared through the
 * app's FileProvider.
 */
class StickerPackAddHelper {
    /** A pack of fewer than 3 stickers gets the message dialog instead. */
    fun addToTelegram(activity: BaseActivity, stickerPack: StickerPack) {
        // A pack with two stickers or fewer stops here, before any folder is made or intent built.
        if (stickerPack.stickers.size < 3) {
            activity.showMessageDialog(null, "", activity.getString(R.string.AtLeast3Pictures), null)
            return
        }
        val packDir = StickerStorage.resolveDir(BitmapUtils.getStorageDir(activity), stickerPack.identifier)
        val stickers = ArrayList<Uri>()
        val emojis = ArrayList<String>()
        for (sticker in stickerPack.stickers) {
            stickers.add(FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", File(packDir, sticker.imageFileName)))
            // Emojis stay aligned index by index with the URIs: the first emoji of each sticker,
            // or an empty string when it has none.
            emojis.add(sticker.emojis.firstOrNull() ?: "")
        }
        val intent = Intent("org.telegram.messenger.CREATE_STICKER_PACK")
        intent.type = "image/*"
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, stickers)
        intent.putExtra("IMPORTER", activity.packageName)
        intent.putStringArrayListExtra("STICKER_EMOJIS", emojis)
        // Lets the receiving app open the content URIs without its own access to the files.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, R.string.home_error_adding_to_telegram, Toast.LENGTH_LONG).show()
        }
    }
}
