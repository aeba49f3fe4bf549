package utils

import android.net.Uri

/**
 * The parts of a link that StartActivity forwards: its scheme and path.
 */
class DeepLinkData(uri: Uri) {
    val scheme: String? = uri.scheme
    val path: String? = uri.path
}
