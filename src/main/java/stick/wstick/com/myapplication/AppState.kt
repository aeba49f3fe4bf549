/*
 * Holds app-wide mutable state as plain fields in one companion object, which any screen can read
 * or change with no locking. Values last only as long as the process, and nothing here saves them.
 * Several fields start at defaults and are filled in at startup, such as themeMode and config,
 * which MyApplication sets.
 */
package stick.wstick.com.myapplication

import android.content.Intent
import android.graphics.Bitmap
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import java.io.File
import model.AppConfig

class AppState {
    companion object {
        /**
         * Returns the companion object itself, so callers can reach the same fields through it.
         */
        val accessor get() = this
        var languageChanged = false
        var busy = false
        var pendingIntent: Intent? = null
        var previewBitmap: Bitmap? = null
            private set
        /**
         * JvmStatic and JvmField let Java code reach these as static members of AppState.
         */
        @JvmStatic
        var editBitmap: Bitmap? = null
        var editIndex = 0
        /** Set by the photo editor with each close_all_editor: true when the editors were left without saving the edit bitmap. */
        var isEditCancelled = false
        var account: GoogleSignInAccount? = null
        var networkAvailable = false
            private set
        var premium = false
            private set
        var subscribed = false
        var debug = false
        var active = false
        var cacheFile: File? = null
        var animatedPack = false
        var pendingSync = false
        var language: String? = "en"
        /**
         * Starts at -1, outside any list index.
         */
        var selectedIndex: Int = -1
        @JvmField
        var appName: String = "WSTicK"
        @JvmField
        var driveFolderId: String = ""
        var pageTitle: String = ""
        var themeMode: Int = AppCompatDelegate.MODE_NIGHT_NO
        @JvmField
        var config: AppConfig = AppConfig()
        var payload: String = ""
    }
}
