package utils

import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import stick.w.com.myapplication.activity.StickerPackDetailsActivity
import stick.w.com.myapplication.activity.StickerPackInfoActivity
import stick.wstick.com.myapplication.MyApplication
import stick.wstick.com.myapplication.StickerContentProvider

/**
 * The pack info screen's inputs: the tray icon's address in the app's sticker provider, and
 * opening the screen for a pack.
 */
object PackInfoLauncher {
    /** content://<provider>/stickers_asset/<identifier>/<tray file>, as WhatsApp reads it. */
    fun buildTrayUri(identifier: String, trayImageFile: String): Uri {
        return Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT)
            .authority(StickerContentProvider.AUTHORITY)
            .appendPath(StickerContentProvider.STICKERS_ASSET)
            .appendPath(identifier)
            .appendPath(trayImageFile)
            .build()
    }

    /** Opens the info screen for the pack from the application, as a new task. */
    fun launch(identifier: String, trayImageFile: String) {
        val context = MyApplication.getOrCreateInstance() ?: return
        val intent = Intent(context, StickerPackInfoActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra(StickerPackDetailsActivity.PACK_ID_KEY, identifier)
        intent.putExtra(StickerPackDetailsActivity.TRAY_ICON_KEY, buildTrayUri(identifier, trayImageFile).toString())
        context.startActivity(intent)
    }
}
