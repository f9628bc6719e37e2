/*
 * Shows either a URL or a block of inline HTML inside a WebView, taking both from intent extras
 * written by the two companion factories. The extras are read lazily, on first access during
 * onCreate. A custom WebViewClient steps in on navigations: login URLs get the newsletter code or
 * origin appended, and links carrying the app's markers are turned into deep-link actions and run
 * natively. The back key and the toolbar arrow both walk back through the page history and finish
 * the activity only when no history is left.
 */
package fr.alrimex.edito.ui.global

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import base.BaseActivity
import app.binding.WebPageBinding
import ads.ActionHelper
import ads.AppNavigator

class WebViewActivity : BaseActivity() {

    private lateinit var binding: WebPageBinding

    /**
     * These keys must match the ones written in createIntent and createContentIntent; any missing
     * extra reads as null.
     */
    private val url: String? by lazy { intent.getStringExtra("WebviewActivity.EXTRA_URL_STRING") }
    private val pageTitle: String? by lazy { intent.getStringExtra("WebviewActivity.EXTRA_TITLE_STRING") }
    private val content: String? by lazy { intent.getStringExtra("WebviewActivity.EXTRA_CONTENT_STRING") }
    private val codeNl: String? by lazy { intent.getStringExtra("WebviewActivity.EXTRA_CODENL_STRING") }
    private val origin: String? by lazy { intent.getStringExtra("WebviewActivity.EXTRA_ORIGIN_STRING") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = WebPageBinding.inflate(layoutInflater)
        setContentView(this.binding.root)

        this.binding.toolbar.title = this.pageTitle
        this.binding.webView.loadUrl("")
        // createContentIntent sets no URL, so content screens skip this and only load the HTML
        // further down.
        this.url?.let {
            this.binding.webView.loadUrl(it)

            println("ESLOG  load >>> $it")
        }


        this.binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.displayZoomControls = false
        this.binding.webView.settings.loadsImagesAutomatically = true
        this.binding.webView.settings.builtInZoomControls = true
        this.binding.webView.settings.domStorageEnabled = true
        this.binding.webView.settings.setSupportMultipleWindows(true)
        binding.webView.settings.setSupportZoom(false)
        // Replaces the whole default user agent string instead of adding to it.
        binding.webView.settings.userAgentString =
            "org.example.sportsite/android/6.6.19-2"

        this.binding.webView.webChromeClient = WebChromeClient()
        this.binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                url: String?
            ): Boolean {
                // Login pages get the newsletter code, or else the origin, appended
                val finalUrl = if ((codeNl != null) && (url?.contains("canalplusconnect") == true)) {
                    "$url&codeNL=$codeNl"

                } else if ((origin != null) && (url?.contains("canalplusconnect") == true)) {
                    "$url&origin=$origin"
                } else {
                    // codeNl wins over origin. The value is appended with "&", so a login URL
                    // ending in "?a=1" with codeNl "X" becomes "?a=1&codeNL=X".
                    url
                }
                // Links meant for the app are handled natively instead of in the web view
                if (url?.contains("sportsite") == true || url?.lowercase()
                        ?.contains("apprgbedito") == true
                ) {
                    // The first marker check is case-sensitive and the second works on the
                    // lowercased URL.
                    val deeplink = AppNavigator.resolveDeepLink(
                        this@WebViewActivity,
                        Uri.parse(finalUrl)
                    )

                    deeplink?.let { action ->
                        ActionHelper.execute(
                            this@WebViewActivity,
                            action
                        )
                    }
                    // Returning true stops the WebView from loading the link, even when
                    // resolveDeepLink finds no action.
                    return true
                }

                // False lets the WebView load the request itself.
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                println("ESLOG page finie >>>> $url")

                // Logs every entry in the back/forward history after each page load.
                val list = binding.webView.copyBackForwardList()

                for (i in 0 until list.size) {
                    val item = list.getItemAtIndex(i)

                    println("ESLOG [${item.title} ${item.url} ]")
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                println("ESLOG page chargée >>>> $url")


            }
        }

        // Passing null for the MIME type makes the WebView treat the content as text/html.
        this.content?.let {

            this.binding.webView.loadDataWithBaseURL(
                "", it, null,
                null, null
            )
        }

        // Goes through the dispatcher so the toolbar arrow runs the same callback as the system
        // back key.
        this.binding.toolbar.setNavigationOnClickListener {

            this.onBackPressedDispatcher.onBackPressed()
        }
        // This callback stays enabled, so back always comes here: it goes back a page while
        // history remains and finishes the activity otherwise.
        onBackPressedDispatcher.addCallback {

            val currentUrl = binding.webView.copyBackForwardList().currentItem?.url

            println("ESLOG actual>>>> ${currentUrl ?: "null"}")
            if (binding.webView.canGoBack()) {

                binding.webView.goBack()

                val urls = binding.webView.copyBackForwardList().currentItem?.url ?: "null"
                println("ESLOG back>>>> $urls")
            } else {
                finish()
            }
        }
    }

    companion object {

        /**
         * codeNl and origin default to null, and a null extra reads back as null, so nothing gets
         * appended to login URLs.
         */
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            codeNl: String? = null,
            origin: String? = null
        ): Intent =
            Intent(
                context,
                WebViewActivity::class.java
            ).putExtra("WebviewActivity.EXTRA_TITLE_STRING", title)
                .putExtra("WebviewActivity.EXTRA_URL_STRING", url)
                .putExtra("WebviewActivity.EXTRA_CODENL_STRING", codeNl)
                .putExtra("WebviewActivity.EXTRA_ORIGIN_STRING", origin)

        /**
         * The HTML arrives in the parameter debug; no URL extra is set, so only this content is
         * shown.
         */
        fun createContentIntent(context: Context, debug: String): Intent =
            Intent(
                context,
                WebViewActivity::class.java
            ).putExtra("WebviewActivity.EXTRA_CONTENT_STRING", debug)
    }
}
