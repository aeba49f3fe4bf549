// Stands in for the premium SDK's shrunk helper object com.telriro.premiumhelper.d_2 (and d_2.a_2), under the
// names PremiumUtils calls. Remote-config strings come from Configuration (system properties, else the default);
// support opens an email to the support address; terms and privacy open the configured links; share offers the
// app's store link; billing answers unpaid; the screens the SDK would show (premium offer, feedback) are logged.
package com.telriro.premiumhelper

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.telriro.premiumhelper.configuration.Configuration

object d_2 {
    private fun helper() = PremiumHelper.A.a()

    /** The remote config. */
    fun b(): Configuration = helper().configuration

    /** Analytics. */
    fun d(): Analytics = helper().analytics

    /** Whether the user has premium. */
    fun e(): Boolean = helper().e0()

    /** The premium settings screen. */
    fun f() {
        helper().logger.i("premium settings")
    }

    /** Whether the activity is one of the SDK's own screens. */
    fun g(activity: Activity): Boolean = activity.javaClass.name.startsWith("com.telriro.")

    /** A premium feature's offer, titled with titleResId. */
    fun h(activity: AppCompatActivity, titleResId: Int) {
        helper().logger.i("premium feature offer: ${activity.getString(titleResId)}")
    }

    /** The premium offer screen, opened from source. */
    fun j(activity: Activity, source: String) {
        helper().logger.i("premium screen from $source on ${activity.javaClass.simpleName}")
    }

    /** The privacy policy (the settings' privacy row): the link the configuration holds, in a browser. */
    fun k(activity: Activity) {
        openLink(activity, helper().appConfig.privacyLink, "privacy policy")
    }

    /** The feedback dialog. */
    fun m(fm: FragmentManager) {
        helper().logger.i("feedback dialog")
    }

    /** The terms of service (the settings' terms row): the link the configuration holds, in a browser. */
    fun n(activity: Activity) {
        openLink(activity, helper().appConfig.termsLink, "terms")
    }

    private fun openLink(activity: Activity, link: String?, what: String) {
        if (link.isNullOrBlank()) {
            helper().logger.i("$what: no link configured")
            return
        }
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    object a_2 {
        /** Contact support: an email to the regular address, or to the VIP one for premium users. */
        fun a(activity: Activity, email: String, vipEmail: String) {
            val address = if (helper().e0()) vipEmail else email
            activity.startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address")))
        }

        /** Restore purchases: billing answers unpaid, so there is nothing to restore. */
        fun b() {
            helper().fetchPurchases()
        }

        /** The terms page: the link the configuration holds, in a browser. */
        fun c() {
            val helper = helper()
            val link = helper.appConfig.termsLink
            if (link.isNullOrBlank()) {
                helper.logger.i("terms: no link configured")
                return
            }
            helper.application.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }

        /** Share the app (the settings' share row): its store link, through the share sheet. */
        fun d(activity: Activity) {
            val link = "https://play.google.com/store/apps/details?id=${activity.packageName}"
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link)
            activity.startActivity(Intent.createChooser(send, null))
        }
    }
}
