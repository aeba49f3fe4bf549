/*
 * Shows the settings screen: the current theme and language, the app version, and rows that depend
 * on premium status. Every row and the toolbar back arrow report to one onClick, which opens
 * another screen or hands off to a PremiumUtils helper. onCreate inflates the binding and then
 * fills the toolbar, labels, listeners and ads rows in that order. onResume recomputes the labels
 * and ads rows, so changes made on the screens opened from here show up on return.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import app.binding.ActivitySettingBinding
import app.binding.ToolbarBinding
import com.wstick.hk.R
import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import utils.LanguageUtils
import utils.PremiumUtils
import java.util.Locale

class SettingActivity : BaseActivity(), View.OnClickListener {

    /**
     * Both bindings are assigned at the start of onCreate, and every helper below reads them, so
     * no helper may run before onCreate.
     */
    private lateinit var binding: ActivitySettingBinding
    private lateinit var toolbarBinding: ToolbarBinding

    /**
     * Two separate PremiumUtils checks drive the rows: isPremium hides the remove-ads row, while
     * isPremiumPurchased alone decides whether the personalized-ads row appears.
     */
    private fun updateAdsSection() {
        binding.removeAdsLayout.visibility =
            if (PremiumUtils.isPremium()) View.GONE else View.VISIBLE
        binding.tvCustomerSupport.setText(PremiumUtils.getSupportTitleRes())
        binding.personalizedAdsLayout.visibility =
            if (PremiumUtils.isPremiumPurchased()) View.VISIBLE else View.GONE
    }

    private fun setupToolbar() {
        toolbarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolbarBinding.tvToolbarTitle.setText(R.string.setting_title)
        toolbarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolbarBinding.ivToolbarBack.setOnClickListener(this)
    }

    /**
     * Only MODE_NIGHT_YES shows "on"; every other stored mode shows "off".
     */
    private fun updateLabels() {
        val mode = AppState.accessor.themeMode
        if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            binding.tvCurrentMode.setText(R.string.general_on)
        } else {
            binding.tvCurrentMode.setText(R.string.general_off)
        }
        binding.tvLanguage.text = LanguageUtils.getLanguageName(this)
        // The version label is the string resource followed by a fixed suffix.
        binding.appVersionText.text = getString(R.string.appVersion) + " 4.0.0.1"
    }

    /**
     * Each listener is this activity, so onClick tells rows apart only by view id.
     */
    private fun bindClickListeners() {
        binding.languageLayout.setOnClickListener(this)
        binding.darkModeLayout.setOnClickListener(this)
        binding.tutorialLayout.setOnClickListener(this)
        binding.customerSupportLayout.setOnClickListener(this)
        binding.removeAdsLayout.setOnClickListener(this)
        binding.rateUsLayout.setOnClickListener(this)
        binding.shareLayout.setOnClickListener(this)
        binding.privacyPolicyLayout.setOnClickListener(this)
        binding.termsOfServiceLayout.setOnClickListener(this)
        binding.personalizedAdsLayout.setOnClickListener(this)
    }

    /**
     * A null view or an id not listed here matches no branch, and the tap does nothing.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.ivToolbarBack -> goBack()
            R.id.llLanguage -> startActivity(Intent(this, LanguageActivity::class.java))
            R.id.llDarkMode -> startActivity(Intent(this, DarkModeActivity::class.java))
            R.id.llTutorial -> startActivity(Intent(this, TutorialActivity::class.java))
            R.id.llCustomerSupport -> PremiumUtils.contactSupport(this)
            R.id.llRemoveAds -> PremiumUtils.logSource("SOURCE_SETTINGS")
            R.id.llRateUs -> PremiumUtils.showFeedbackDialog(supportFragmentManager)
            R.id.llShare -> PremiumUtils.shareApp(this)
            R.id.llPrivacyPolicy -> PremiumUtils.showPrivacyPolicy(this)
            R.id.llTermsOfService -> PremiumUtils.showTermsOfService(this)
            R.id.llPersonalizedAds -> PremiumUtils.showPremiumDialog(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        // The toolbar binding is nested in the screen binding, so it can only be read after
        // inflate.
        toolbarBinding = binding.settingToolbar
        setContentView(binding.root)
        setupToolbar()
        updateLabels()
        bindClickListeners()
        updateAdsSection()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(AnalyticsLogger.screenSetting())
        // After a language is picked, the screen leaves on resume. Labels are still refreshed
        // below.
        if (AppState.accessor.languageChanged) {
            // The flag is cleared before goBack so the next resume does not leave the screen
            // again.
            AppState.accessor.languageChanged = false
            goBack()
        }
        val lan = Locale.getDefault().language
        "getLanguage:$lan"
        // Rerunning these after returning from DarkModeActivity or a premium flow picks up the new
        // themeMode and premium state.
        updateLabels()
        updateAdsSection()
    }
}
