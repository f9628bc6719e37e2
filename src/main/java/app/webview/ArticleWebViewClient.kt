/*
 * Handles page events for an article WebView. After a page loads, it notifies the ad slot and
 * injects a script that forwards inline-image clicks to window.JSBridge.imageClicked with the
 * image's data-src. Every link is routed through AppNavigator and never loads inside the WebView.
 */
package app.webview

import ads.AppNavigator
import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class ArticleWebViewClient(
    private val slot: WebViewAdSlot?,
    private val context: Context
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        slot?.onPageLoaded()

        view.loadUrl(
            "javascript:(function() {" +
                    "document.querySelectorAll('[rel=\"js-article-inline-img\"] figure').forEach(function(e) {" +
                    "e.addEventListener('click', function(event) {window.JSBridge.imageClicked(e.dataset.src)})" +
                    "});" +
                    "})()"
        )
        super.onPageFinished(view, url)
        view.requestLayout()

    }

     override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
         val url = request.url.toString()
         if (url.startsWith("https://www.sportsite.example/") && url.contains(".php") && url.contains("-")) {
            AppNavigator.openArticleById(context, url.replace(".php", "").substring(url.replace(".php", "").indexOf("-") + 1), "", false)
        }
         else if (url.startsWith("https://www.sportsite.example/")) {
             AppNavigator.openUrl(context, url, "")
         }
         else {
             AppNavigator.openExternalUrl(context, url)
         }
        return true
    }
}
