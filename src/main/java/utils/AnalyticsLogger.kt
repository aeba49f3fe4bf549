/*
 * Writes analytics to the Android log at info level under the tag Analytics. Callers pass the
 * fixed names that the event and screen functions return into logEvent or logScreen, which each
 * write one line. Nothing is kept between calls.
 */
package utils

import android.os.Bundle
import android.util.Log

/**
 * The app's one analytics logger: screens and events are written to the log under "Analytics".
 */
class AnalyticsLogger {
    companion object {
        private const val TAG = "Analytics"

        @JvmStatic
        fun logEvent(params: Bundle?, name: String) {
            // A null bundle leaves just "event name". Otherwise each key follows as key=value
            // after a space, so a bundle holding pack=abc logs "event share_pack pack=abc". An
            // empty bundle still adds the prefix, which leaves a trailing space.
            Log.i(TAG, "event $name" + (params?.keySet()?.joinToString(prefix = " ") { "$it=${params.get(it)}" } ?: ""))
        }

        @JvmStatic
        fun logScreen(name: String) {
            Log.i(TAG, "screen $name")
        }

        /**
         * Each of these returns a fixed name string for logEvent or logScreen.
         */
        fun eventAddToTelegram() = "add_to_telegram"
        fun eventAddToWhatsApp() = "add_to_whatsapp"
        fun eventDarkMode() = "dark_mode"
        fun eventDeleteDriveFile() = "delete_drive_file"
        fun eventEdit() = "edit_pack"
        fun eventPackInfo() = "pack_info"
        fun eventRemove() = "remove_pack"
        fun eventSaveReorder() = "save_reorder"
        fun eventSaveSticker() = "save_sticker"
        fun eventShare() = "share_pack"
        fun eventSignIn() = "sign_in"
        fun eventSignOut() = "sign_out"
        fun eventUpdateDriveFile() = "update_drive_file"
        fun eventUploadDrive() = "upload_drive_file"
        fun screenCrop() = "crop_page"
        fun screenDarkMode() = "dark_mode_page"
        fun screenGoogleDrive() = "google_drive_page"
        fun screenLanguage() = "language_page"
        fun screenPackDetails() = "pack_details_page"
        fun screenPackInfo() = "pack_info_page"
        fun screenReorder() = "reorder_page"
        fun screenSetting() = "setting_page"
    }
}
