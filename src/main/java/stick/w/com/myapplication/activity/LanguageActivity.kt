/*
 * Lets the user pick one of eleven app languages from a list of rows, marking the current one with
 * a check icon. onCreate inflates the layout, sets up the toolbar, marks the language found in
 * AppState.accessor.language and makes this activity the click listener of every row. A row tap
 * saves that row's language code, flags the change and applies it, then leaves through the
 * inherited goBack.
 */
package stick.w.com.myapplication.activity

import android.os.Bundle
import android.view.View
import com.wstick.hk.R
import app.binding.LanguageBinding
import app.binding.ToolbarBinding
import stick.wstick.com.myapplication.AppState
import utils.AnalyticsLogger
import utils.LanguageUtils
import utils.PrefsUtils

class LanguageActivity : BaseActivity(), View.OnClickListener {

    private lateinit var binding: LanguageBinding
    private lateinit var toolBarBinding: ToolbarBinding

    private fun setupToolbar() {
        toolBarBinding.run {
            tvToolbarTitle.visibility = View.VISIBLE
            tvToolbarTitle.setText(R.string.setting_language)
            ivToolbarBack.visibility = View.VISIBLE
            ivToolbarBack.setOnClickListener(this@LanguageActivity)
        }
    }

    /**
     * Sets the check icon on the one row that matches AppState.accessor.language. Codes must match
     * exactly, so "pt-BR" checks ptBrCheckbox, while "en" or any unlisted code such as "pt" falls
     * to the English row. Only the on icon is ever set, and only once from onCreate, since picking
     * a language leaves the screen.
     */
    private fun updateFlagIcon() {


        val lang = AppState.accessor.language

        // R.drawable.ic_check_on marks the currently selected language
        when (lang) {
            "ar" -> binding.arabicCheckbox.setImageResource(R.drawable.ic_check_on)
            "de" -> binding.germanCheckbox.setImageResource(R.drawable.ic_check_on)
            "es" -> binding.spanishCheckbox.setImageResource(R.drawable.ic_check_on)
            "fr" -> binding.frenchCheckbox.setImageResource(R.drawable.ic_check_on)
            "hi" -> binding.hindiCheckbox.setImageResource(R.drawable.ic_check_on)
            "ja" -> binding.japaneseCheckbox.setImageResource(R.drawable.ic_check_on)
            "ko" -> binding.koreanCheckbox.setImageResource(R.drawable.ic_check_on)
            "pt-BR" -> binding.ptBrCheckbox.setImageResource(R.drawable.ic_check_on)
            "zh-CN" -> binding.chineseSimplifiedCheckbox.setImageResource(R.drawable.ic_check_on)
            "zh-TW" -> binding.chineseTraditionalCheckbox.setImageResource(R.drawable.ic_check_on)
            else -> binding.englishCheckbox.setImageResource(R.drawable.ic_check_on)
        }
    }

    /**
     * All eleven row layouts share this activity as their listener; onClick tells them apart by
     * view id.
     */
    private fun setClickListeners() {
        binding.run {
            englishLayout.setOnClickListener(this@LanguageActivity)
            ptBrLayout.setOnClickListener(this@LanguageActivity)
            spanishLayout.setOnClickListener(this@LanguageActivity)
            arabicLayout.setOnClickListener(this@LanguageActivity)
            germanLayout.setOnClickListener(this@LanguageActivity)
            frenchLayout.setOnClickListener(this@LanguageActivity)
            hindiLayout.setOnClickListener(this@LanguageActivity)
            japaneseLayout.setOnClickListener(this@LanguageActivity)
            koreanLayout.setOnClickListener(this@LanguageActivity)
            chineseSimplifiedLayout.setOnClickListener(this@LanguageActivity)
            chineseTraditionalLayout.setOnClickListener(this@LanguageActivity)
        }
    }

    private fun saveLanguage(selected: String) {
        // Order: the code is persisted under "language", AppState.accessor.languageChanged is set, then
        // LanguageUtils applies it.
        PrefsUtils.setPref(this@LanguageActivity, "language", selected)
        val accessor = AppState.accessor
        accessor.languageChanged = true
        LanguageUtils.setLanguage(selected)
    }

    /**
     * Each language id saves its code before leaving, the back icon leaves without saving, and any
     * other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivToolbarBack -> {
                goBack()
            }

            R.id.llLanguageEn -> {
                saveLanguage("en")
                goBack()
            }

            R.id.llLanguageBr -> {
                saveLanguage("pt-BR")
                goBack()
            }

            R.id.llLanguageEs -> {
                saveLanguage("es")
                goBack()
            }

            R.id.llLanguageAr -> {
                saveLanguage("ar")
                goBack()
            }

            R.id.llLanguageDe -> {
                saveLanguage("de")
                goBack()
            }

            R.id.llLanguageFr-> {
                saveLanguage("fr")
                goBack()
            }

            R.id.llLanguageHi -> {
                saveLanguage("hi")
                goBack()
            }

            R.id.llLanguageJa -> {
                saveLanguage("ja")
                goBack()
            }

            R.id.llLanguageKo-> {
                saveLanguage("ko")
                goBack()
            }

            R.id.llLanguageZhCn -> {
                saveLanguage("zh-CN")
                goBack()
            }

            R.id.llLanguageZhTw -> {
                saveLanguage("zh-TW")
                goBack()
            }

        }
    }

    /**
     * Both bindings must be assigned before setupToolbar and updateFlagIcon run, because those
     * methods read the lateinit fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LanguageBinding.inflate(layoutInflater)
        toolBarBinding = binding.toolbar
        val view = binding.root
        setContentView(view)
        setupToolbar()
        updateFlagIcon()
        setClickListeners()
    }

    /**
     * Logs the screen on every resume, not only on creation.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsLogger.logScreen(AnalyticsLogger.screenLanguage())
    }
}
