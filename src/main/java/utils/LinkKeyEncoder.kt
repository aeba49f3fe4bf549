package utils

import android.util.Base64

/**
 * The key of a pack's share link: its Drive download link in URL-safe Base64, without padding or
 * line breaks, so it can stand in a query string.
 */
object LinkKeyEncoder {
    fun encode(link: String?): String? {
        if (link == null) return null
        return Base64.encodeToString(link.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
    }
}
