/*
 * Shows a sticker pack's tray icon and up to three links, for the website, email and privacy
 * policy, all passed as string extras by the launching intent. onCreate hides each link view whose
 * extra is missing or empty. It wires the remaining views to click handlers that either open a
 * browser view or show an email chooser. Both link paths call PremiumUtils.showPremiumSettings
 * before starting the outside activity. Each resume logs the pack info screen to analytics.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.wstick.hk.R
import java.io.FileNotFoundException
import utils.AnalyticsLogger
import utils.BitmapUtils
import utils.PremiumUtils

class StickerPackInfoActivity : BaseActivity() {
    /**
     * Turns a nullable resource lookup into a non-null Drawable, and throws NullPointerException
     * when getDrawable returns null.
     */
    private fun getNonNullDrawable(@DrawableRes resId: Int): Drawable {
        val drawable: Drawable? = getDrawable(resId)
        drawable!!
        return drawable!!
    }

    /**
     * ACTION_SENDTO with a mailto URI targets email apps. The address is also put in EXTRA_EMAIL
     * as a one-element array. The chooser lets the user pick the app, using a prompt string from
     * resources.
     */
    private fun sendEmail(email: String) {
        val intent: Intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null))
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(email))

        PremiumUtils.showPremiumSettings();

        intent.also {
            startActivity(
                Intent.createChooser(
                    it,
                    resources.getString(R.string.info_send_email_to_prompt)
                )
            )
        }
    }

    /**
     * ACTION_VIEW on the parsed URL leaves the choice of handler to the system. startActivity
     * throws ActivityNotFoundException if no installed app can handle the URL.
     */
    private fun openUrl(url: String) {

        PremiumUtils.showPremiumSettings();

        val intent: Intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    private fun onWebsiteClicked(website: String, v: View?) {
        openUrl(website)
    }

    private fun onEmailClicked(email: String, v: View?) {
        sendEmail(email)
    }

    private fun onPrivacyPolicyClicked(privacyPolicy: String, v: View?) {
        openUrl(privacyPolicy)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sticker_pack_info)
        // A missing extra becomes an empty string, so the isEmpty checks below treat absent and
        // empty values the same way and hide the matching view.
        val trayImageFile: String = getIntent().getStringExtra(
            StickerPackDetailsActivity.ExtraKeys.TRAY_ICON_KEY
        ) ?: ""
        val website: String = getIntent().getStringExtra(
            StickerPackDetailsActivity.ExtraKeys.WEBSITE_KEY
        ) ?: ""
        val email: String = getIntent().getStringExtra(
            StickerPackDetailsActivity.ExtraKeys.EMAIL_KEY
        ) ?: ""
        val privacyPolicy: String = getIntent().getStringExtra(
            StickerPackDetailsActivity.ExtraKeys.PRIVACY_POLICY_KEY
        ) ?: ""
        val trayIconView: TextView = findViewById(R.id.tray_icon)
        try {
            // use closes the stream once the BitmapDrawable has decoded it. The !! throws if the
            // resolver returns null, and only FileNotFoundException is caught here, so other
            // failures propagate.
            val trayDrawable: Drawable =
                contentResolver.openInputStream(Uri.parse(trayImageFile))!!.use { BitmapDrawable(resources, it) }
            // The result is not used; the call only fails if the drawable is missing
            val fillDrawable: Drawable = getNonNullDrawable(R.drawable.tray_icon_fill)


            trayIconView.setBackgroundDrawable(trayDrawable)
        } catch (e: FileNotFoundException) {
            // When the file is not found, the view keeps the background from its layout and the
            // URI is logged for diagnosis.
            Log.e(TAG, "could not find the uri for the tray image:" + trayImageFile)
        }
        val webPageView = findViewById<TextView>(R.id.view_webpage)
        if (TextUtils.isEmpty(website)) {
            webPageView.visibility = View.GONE
        } else {
            webPageView.setOnClickListener { v ->
                onWebsiteClicked(
                    website,
                    v
                )
            }
        }
        val emailView = findViewById<TextView>(R.id.send_email)
        if (TextUtils.isEmpty(email)) {
            emailView.visibility = View.GONE
        } else {
            emailView.setOnClickListener { v -> onEmailClicked(email, v) }
        }
        val privacyPolicyView = findViewById<TextView>(R.id.privacy_policy)
        if (TextUtils.isEmpty(privacyPolicy)) {
            privacyPolicyView.visibility = View.GONE
        } else {
            privacyPolicyView.setOnClickListener { v ->
                onPrivacyPolicyClicked(
                    privacyPolicy,
                    v
                )
            }
        }
    }

    /**
     * Logging happens on every resume, not only on creation, so returning from the browser or the
     * email app counts as another screen view.
     */
    override fun onResume() {
        super.onResume()
        val analyticsLogger: AnalyticsLogger.Companion = AnalyticsLogger.Companion
        analyticsLogger.logScreen(analyticsLogger.screenPackInfo())
    }

    companion object {
        private val TAG: String = "StickerPackInfoActivity"
    }
}
