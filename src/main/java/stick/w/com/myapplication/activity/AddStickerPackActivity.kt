/*
 * Sends an external app's sticker-pack enable intent for a pack and logs the outcome if it comes
 * back cancelled. Subclasses call addStickerPack, which starts the intent under the shared
 * requestCode, and onActivityResult matches results on that same code.
 */
package stick.w.com.myapplication.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.Log
import android.widget.Toast
import com.wstick.hk.R
import utils.PremiumUtils

abstract class AddStickerPackActivity : BaseActivity() {
    companion object {
         /**
          * This is shared by startActivityForResult and onActivityResult, so a returned result can
          * be matched to this request.
          */
         val requestCode=200
    }


    protected fun addStickerPack(identifier: String, stickerPackName: String) {
        val intent = Intent()
        intent.action = "com.whatsapp.intent.action.ENABLE_STICKER_PACK"
        // The authority string names the content provider the receiving app reads the pack from.
        StickerPackDetailsActivity.ExtraKeys.apply {
            intent.putExtra(PACK_ID_KEY, identifier)
            intent.putExtra(AUTHORITY_KEY, "com.wstick.hk.stickercontentprovider")
            intent.putExtra(NAME_KEY, stickerPackName)
        }

        try {
            // showPremiumSettings runs before the intent starts, so it runs even when no app
            // handles the action. Only ActivityNotFoundException is caught, which shows a toast
            // instead of crashing.
            PremiumUtils.showPremiumSettings()
            startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, R.string.error_adding_sticker_pack, Toast.LENGTH_LONG).show()
        }
    }


    override fun onActivityResult(request: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(request, resultCode, intent)
        // Only cancellations of this request are handled. A cancel that carries data logs its
        // validation_error extra if there is one, and a cancel with no data logs a fixed message.
        if (request == requestCode && resultCode == Activity.RESULT_CANCELED) {
            if (intent != null) {
                intent.getStringExtra("validation_error")?.let {
                    Log.e("AddStickerPackActivity", "Validation failed:${it}")
                }
            } else {
                Log.e("sticker_pack_not_added","sticker_pack_not_added")
            }
        }
    }
}
