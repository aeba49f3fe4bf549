/*
 * Lets the user switch between a dark and a light theme, then relaunches the app from
 * MainActivity. onCreate inflates the layout, fills in the toolbar, marks the current choice from
 * the stored "DARK_MODE" int and attaches the click listeners. onClick handles both rows and the
 * toolbar back arrow. Each row writes the same mode to PrefsStore and to
 * AppState.accessor.themeMode and logs an analytics event. It then ends the task and starts
 * MainActivity in a fresh task.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.wstick.hk.R
import app.binding.DarkModeBinding
import app.binding.ToolbarBinding
import storage.PrefsStore
import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import utils.PremiumUtils
import utils.PrefsUtils

class DarkModeActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: DarkModeBinding
    /**
     * Assigned from binding.toolbar in onCreate, so it is only usable after that point.
     */
    private lateinit var toolBarBinding: ToolbarBinding

    /**
     * Sets up the toolbar with a back button and title.
     */
    private fun setupToolbar() {
        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.setText(R.string.setting_dark_mode)
        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        // The back arrow goes to the same onClick as the two rows, where its id maps to goBack.
        toolBarBinding.ivToolbarBack.setOnClickListener(this)
    }

    /**
     * Updates the theme icons based on the current theme mode.
     */
    private fun updateThemeIcons() {
        // The key and default must match what onClick writes. Any value other than MODE_NIGHT_YES
        // marks the off row, including a missing key, which reads as MODE_NIGHT_NO, or any other
        // stored mode.
        when (PrefsStore.getInt("DARK_MODE", AppCompatDelegate.MODE_NIGHT_NO)) {
            AppCompatDelegate.MODE_NIGHT_YES -> {
                binding.ivCheckboxOn.setImageResource(R.drawable.ic_check_on)
                binding.ivCheckboxOff.setImageResource(R.drawable.ic_check_off)
            }
            else -> {
                binding.ivCheckboxOn.setImageResource(R.drawable.ic_check_off)
                binding.ivCheckboxOff.setImageResource(R.drawable.ic_check_on)
            }
        }
    }

    /**
     * Sets up the click listeners for the views.
     */
    private fun setupListeners() {
        binding.llDarkModeOn.setOnClickListener(this)
        binding.llDarkModeOff.setOnClickListener(this)
    }

    /**
     * Handles click events for the views.
     *
     * @param view The clicked view.
     */
    override fun onClick(view: View?) {
        // A null view or an unlisted id matches no branch, and nothing happens.
        when (view?.id) {
            R.id.ivToolbarBack -> goBack()

            R.id.llDarkModeOn -> {
                // The string "theme" preference is written here in addition to the "DARK_MODE" int
                // further down, so both stores record the choice.
                PrefsUtils.setPref(this, "theme", "dark")
                PremiumUtils.showTermsPage()
                val bundle = Bundle().apply {
                    putString("dark mode", "true")
                }
                AnalyticsLogger.logEvent(bundle, AnalyticsLogger.eventDarkMode())

                PrefsStore.putInt(
                    "DARK_MODE",
                    AppCompatDelegate.MODE_NIGHT_YES
                )
                AppState.accessor.themeMode = AppCompatDelegate.MODE_NIGHT_YES
                // The current task is finished first. The NEW_TASK and CLEAR_TASK flags then start
                // MainActivity as the root of a new, empty task.
                finishAndRemoveTask()
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }

            // Mirrors the dark branch, with "light", "false" and MODE_NIGHT_NO.
            R.id.llDarkModeOff -> {
                PrefsUtils.setPref(this, "theme", "light")
                PremiumUtils.restorePurchases()
                val bundle = Bundle().apply {
                    putString("dark mode", "false")
                }
                AnalyticsLogger.logEvent(bundle, AnalyticsLogger.eventDarkMode())

                PrefsStore.putInt(
                    "DARK_MODE",
                    AppCompatDelegate.MODE_NIGHT_NO
                )
                AppState.accessor.themeMode = AppCompatDelegate.MODE_NIGHT_NO
                finishAndRemoveTask()
                val intent = Intent(this, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DarkModeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupToolbar, which touches toolBarBinding.
        toolBarBinding = binding.toolbar
        setupToolbar()
        // Icons are set once here. No refresh is needed later, because choosing a mode closes this
        // screen.
        updateThemeIcons()
        setupListeners()
    }

    override fun onResume() {
        super.onResume()

        AnalyticsLogger.logScreen(AnalyticsLogger.screenDarkMode())
    }

    companion object
}
