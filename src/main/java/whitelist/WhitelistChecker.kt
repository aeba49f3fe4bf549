package whitelist

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri

/**
 * Asks WhatsApp (and WhatsApp Business) through their whitelist provider whether a pack of this
 * app's sticker provider has already been added. False when neither app is installed; when both
 * are, the pack must be in both.
 */
object WhitelistChecker {
    private const val AUTHORITY = "com.wstick.hk.stickercontentprovider"
    private const val WHITELIST_PROVIDER_SUFFIX = ".provider.sticker_whitelist_check"
    private const val CONSUMER_PACKAGE = "com.whatsapp"
    private const val BUSINESS_PACKAGE = "com.whatsapp.w4b"

    fun isWhitelisted(context: Context, identifier: String): Boolean {
        val packageManager = context.packageManager
        val consumerInstalled = isInstalled(CONSUMER_PACKAGE, packageManager)
        val businessInstalled = isInstalled(BUSINESS_PACKAGE, packageManager)
        if (!consumerInstalled && !businessInstalled) {
            return false
        }
        val inConsumer = !consumerInstalled || isWhitelistedIn(context, CONSUMER_PACKAGE, identifier)
        val inBusiness = !businessInstalled || isWhitelistedIn(context, BUSINESS_PACKAGE, identifier)
        return inConsumer && inBusiness
    }

    private fun isInstalled(packageName: String, packageManager: PackageManager): Boolean {
        return try {
            packageManager.getApplicationInfo(packageName, 0).enabled
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun isWhitelistedIn(context: Context, packageName: String, identifier: String): Boolean {
        val providerAuthority = packageName + WHITELIST_PROVIDER_SUFFIX
        // An app without the provider (an old WhatsApp) cannot have the pack.
        context.packageManager.resolveContentProvider(providerAuthority, PackageManager.GET_META_DATA)
            ?: return false
        val uri = Uri.Builder().scheme("content").authority(providerAuthority)
            .appendPath("is_whitelisted")
            .appendQueryParameter("authority", AUTHORITY)
            .appendQueryParameter("identifier", identifier)
            .build()
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndexOrThrow("result")) == 1
            }
        }
        return false
    }
}
