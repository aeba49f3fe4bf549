/*
 * Shows either a remote page or a supplied HTML fragment in a WebView, under a toolbar titled from
 * the launching intent. onCreate inflates the bindings and reads the web_title, web_url and
 * web_html extras into fields before the toolbar and WebView setup, because both read those
 * fields. When a page finishes, the WebView client hides the loading indicator. If the finished
 * URL uses the wstick or sc scheme and has a host, it stores an intent with that URI in
 * AppState.pendingIntent and calls reloadPage. Back presses from the toolbar arrow or the hardware
 * key step back through WebView history before finishing the activity.
 */
package stick.w.com.myapplication.activity

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.wstick.hk.R
import app.binding.ActivityWebviewBinding
import app.binding.ToolbarBinding
import stick.wstick.com.myapplication.AppState

class WebviewActivity : BaseActivity(), View.OnClickListener {
    private var title: String? = null
    private var url: String? = null
    private var html: String? = null
    private lateinit var binding: ActivityWebviewBinding
    private lateinit var toolBarBinding: ToolbarBinding


    /**
     * Any of these extras may be null.
     */
    private fun readIntentExtras() {
        val intent = intent
        title = intent?.getStringExtra("web_title")
        url = intent?.getStringExtra("web_url")
        html = intent?.getStringExtra("web_html")
    }

    /**
     * This activity is the click listener, and onClick reacts only to ivToolbarBack.
     */
    private fun setupToolbar() {
        toolBarBinding.tvToolbarTitle.visibility = View.VISIBLE
        toolBarBinding.tvToolbarTitle.text = title
        toolBarBinding.ivToolbarBack.visibility = View.VISIBLE
        toolBarBinding.ivToolbarBack.setOnClickListener(this)
    }

    private fun setupWebView(){
        // Wide viewport with overview mode fits wide pages to the screen width. Pinch zoom stays
        // enabled while the on-screen zoom buttons are hidden.
        binding.webView.settings.apply {
            this.javaScriptEnabled=true
            this.domStorageEnabled=true
            this.loadWithOverviewMode=true

            this.useWideViewPort=true

            this.builtInZoomControls=true

            this.displayZoomControls=false
            this.setSupportZoom(true)
            this.mixedContentMode=WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // Returning the superclass result lets the WebView load the request itself.
                return super.shouldOverrideUrlLoading(view, request)
            }

            override fun onReceivedError(
                view: WebView,
                request: WebResourceRequest,
                error: WebResourceError
            ) {
                // Load errors are ignored.
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                // The handler is neither told to proceed nor to cancel.
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                hideLoading()

                // Links with the app's own schemes are passed on as an intent.
                val uri = Uri.parse(url)
                if (uri?.scheme == "wstick" || uri?.scheme == "sc") {
                    uri!!.scheme?.let { scheme ->
                        if (scheme == "wstick" || scheme == "sc") {
                            Intent().apply {
                                if (uri.host != null) {
                                    data = uri
                                    // The intent is only stored here, never started.
                                    AppState.pendingIntent = this
                                    reloadPage()
                                }
                            }
                        }
                    }
                }

                super.onPageFinished(view, url)
            }
        })
        // A non-empty url takes precedence. The html is used only when url is null or empty, and
        // nothing loads when both are empty.
        if(url != null && !TextUtils.isEmpty(url)){
            binding.webView.loadUrl(url!!)
        }else if(html != null && !TextUtils.isEmpty(html)){
            // The fragment is wrapped in a full page whose styles keep images and iframes within
            // the page width and wrap long words in spans.
            var page =
                "<html><head><meta name=\"viewport\" content=\"width=10, initial-scale=1\"><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"><style>span {word-wrap:break-word;} img {max-width:100%;height: auto;} iframe {max-width:100%;height: auto;}</style></head><body style='margin:0;padding:0;'>" +
                        html + "</body></html>"
            // This unescapes the whole page, so HTML-escaped tags in the fragment become markup
            // again: &lt;b&gt; turns into <b>.
            page = page.replace("&lt;", "<")
            page = page.replace("&gt;", ">")
            binding.webView.loadDataWithBaseURL("", page, "text/html", "UTF-8", "")
        }
    }

    private fun setupPlaceholder() {

    }

    override fun onClick(view: View?) {
        val id = view?.id
        when (id) {
            R.id.ivToolbarBack -> {
                if (binding.webView.canGoBack()) {
                    binding.webView.goBack()
                } else {
                    finish()
                }
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        toolBarBinding = binding.toolbar
        setContentView(binding.root)
        readIntentExtras()
        setupToolbar()
        setupPlaceholder()
        setupWebView()
    }


    /**
     * Only the back key's down event is consumed by returning true. Every other key goes to the
     * superclass.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.webView.canGoBack()) {
                binding.webView.goBack()
            } else {
                finish()
            }

            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
