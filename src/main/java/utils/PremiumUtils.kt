/*
 * Wraps a premium, ads and rating library behind static calls that Java code can reach, so callers
 * never touch the library's own types. initPremiumHelper puts together one configuration from
 * activity classes, a product SKU, three layouts, and the ad and rate-dialog settings from the two
 * private builders. It adds the terms and privacy links, then hands that configuration over with
 * the Application. Most other methods forward a single call and return its result unchanged.
 * getSupportTitleRes is the one with its own logic, choosing a title resource from isPremium.
 */
package utils

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.wstick.hk.R
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.PremiumHelper
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.d_2
import ratedialog.RateDialogConfiguration
import ratedialog.RateHelper
import stick.w.com.myapplication.activity.MainActivity
import stick.w.com.myapplication.activity.TutorialActivity

object PremiumUtils {
    
    /**
     * Passes both key and defaultValue through and returns whatever the lookup gives back.
     */
    @JvmStatic
    fun getPremiumString(key: String, defaultValue: String): String {
        return d_2.b().j(key, defaultValue)
    }
    
    @JvmStatic
    fun getSupportTitleRes(): Int {
        // Premium users get the ph_feature_4 title and everyone else gets contact_support_title;
        // it is decided on each call, so it follows the current status.
        return if (isPremium()) R.string.ph_feature_4 else R.string.contact_support_title
    }
    
    /**
     * Reads all six ad unit IDs from string resources, so changing an ID means editing resources,
     * not this code.
     */
    private fun buildAdConfiguration(context: Context): AdManagerConfiguration {
        return AdManagerConfiguration.Builder()
            .bannerAd(context.getString(R.string.ph_banner_ad_id))
            .interstitialAd(context.getString(R.string.ph_interstitial_ad_id))
            .rewardedAd(context.getString(R.string.ph_rewarded_ad_id))
            .nativeAd(context.getString(R.string.ph_native_ad_id))
            .exitBannerAd(context.getString(R.string.ph_exit_banner_ad_id))
            .exitNativeAd(context.getString(R.string.ph_exit_native_ad_id))
            .build()
    }
    
    /**
     * Sets star type, VALIDATE_INTENT mode, a main-colour button, a rate session start of 3, and
     * the regular and VIP support emails that contactSupport also passes.
     */
    private fun buildSupportConfiguration(context: Context): RateDialogConfiguration {
        return RateDialogConfiguration.Builder()
            .setDialogType(com.telriro.premiumhelper.configuration.b_2.f_2.STARS)
            .setDialogMode(RateHelper.RateDialogMode.VALIDATE_INTENT)
            .setDialogStyle(
                RateDialogConfiguration.RateBarDialogStyle.Builder()
                    .setButtonColor(R.color.ph_main_color)
                    .build()
            )
            .setRateSessionStart(3)
            .setSupportEmail(context.getString(R.string.ph_support_email))
            .setSupportEmailVip(context.getString(R.string.ph_support_email_vip))
            .build()
    }
    
    @JvmStatic
    fun isPremium(): Boolean {
        return d_2.e()
    }
    
    @JvmStatic
    fun showPremiumSettings() {
        d_2.f()
    }

    @JvmStatic
    fun initPremiumHelper(application: Application) {
        // Both private builders receive the Application as their Context, so every string in the
        // configuration is read from application resources at this moment.
        PremiumHelper.A.b(
            application,
            PremiumHelperConfiguration.a_2(false)
                .h(MainActivity::class.java)
                .g(TutorialActivity::class.java)
                .f(application.getString(R.string.ph_main_sku))
                .t(R.layout.activity_start_like_pro_x_to_close)
                .m(R.layout.activity_relaunch_premium)
                .l(R.layout.activity_relaunch_premium_one_time)
                .k(buildSupportConfiguration(application))
                .a(buildAdConfiguration(application))
                .i(true)
                .s(false)
                .r(30L)
                .v(false)
                .p(120L)
                .u(application.getString(R.string.ph_terms_link))
                .j(application.getString(R.string.ph_privacy_policy_link))
                .e()
        )
    }

    /**
     * Goes through the library's shared instance, whereas isPremium calls a static member; the two
     * are separate calls.
     */
    @JvmStatic
    fun isPremiumPurchased(): Boolean {
        return PremiumHelper.A.a().e0()
    }
    
    @JvmStatic
    fun isPremiumActivity(activity: Activity): Boolean {
        return d_2.g(activity)
    }

    @JvmStatic
    fun logSource(source: String) {
        d_2.d().f(source)
    }

    /**
     * Uses the same regular and VIP support email resources as the rate-dialog configuration
     * above.
     */
    @JvmStatic
    fun contactSupport(activity: Activity) {
        d_2.a_2.a(
            activity,
            activity.getString(R.string.ph_support_email),
            activity.getString(R.string.ph_support_email_vip)
        )
    }

    @JvmStatic
    fun restorePurchases() {
        d_2.a_2.b()
    }

    @JvmStatic
    fun setPremiumStatus(isPremium: Boolean) {
        // Hands the caller's Boolean straight to the shared instance without reading or checking
        // any state here.
        PremiumHelper.A.a().o0(isPremium)
    }

    @JvmStatic
    fun showTermsPage() {
        d_2.a_2.c()
    }

    @JvmStatic
    fun shareApp(activity: Activity) {
        d_2.a_2.d(activity)
    }

    @JvmStatic
    fun showPremiumDialog(activity: AppCompatActivity) {
        PremiumHelper.A.a().p0(activity)
    }

    @JvmStatic
    fun showPremiumFeature(activity: AppCompatActivity, titleResId:Int) {
        d_2.h(activity, titleResId)
    }

    @JvmStatic
    fun openPremiumScreen(activity: Activity, source: String) {
        d_2.j(activity, source)
    }

    @JvmStatic
    fun showPrivacyPolicy(activity: Activity) {
        d_2.k(activity)
    }

    @JvmStatic
    fun showFeedbackDialog(fm: FragmentManager) {
        d_2.m(fm)
    }

    @JvmStatic
    fun showTermsOfService(activity: Activity) {
        d_2.n(activity)
    }
}
