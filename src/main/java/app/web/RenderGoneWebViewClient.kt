/*
 * Base WebViewClient that stops a render process crash from taking the app down by removing the
 * crashed WebView from its parent. Subclasses can use isGoneWebView to test whether a crash
 * concerns their own view.
 */
package app.web

import android.os.Build
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 *  Base WebViewClient aware of render process crash
 */
internal open class RenderGoneWebViewClient(callback: Callback? = null) : WebViewClient() {

    interface Callback

    /**
     * True only on API 26 and above, when the renderer crashed and goneWebView equals view.
     */
    protected fun isGoneWebView(goneWebView: WebView, detail: RenderProcessGoneDetail, view: WebView?): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash()) {
            goneWebView == view
        } else false
    }

    /**
     * Callback when the render process crash
     */
    override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && detail.didCrash()) {
            // Return true to prevent app crash
            val parent = view.parent
            if (parent is ViewGroup) {
                parent.removeView(view)
            }
            return true
        }
        // False covers a renderer that the system stopped rather than one that crashed.
        return false
    }
}
