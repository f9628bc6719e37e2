/*
 * Tracks where an element of a web page sits. refresh runs a script that finds the first element
 * matching the selector and returns its box in document coordinates. The result is shifted by the
 * stored offsets, scaled to device pixels and passed to the listener, or reported as not found or
 * as an error. bind turns refreshing on and pause or destroy turn it off; start, refresh and
 * setOffset each request one measurement.
 */
package app.webview

import android.content.Context
import android.webkit.WebView
import org.json.JSONObject

/**
 * Finds the ad slot (a CSS selector) in the page of a web view and reports its position in pixels
 * to the listener, from the page's load (bind) until paused.
 */
class ImpressionTracker private constructor(
    private val webview: WebView,
    private val listener: ImpressionTrackerListener,
    private val selector: String,
) {

    interface ImpressionTrackerListener {
        fun onTrackerReady()
        fun onSlotError(error: String)
        fun onSlotUpdated(left: Int, top: Int, right: Int, bottom: Int)
        fun onSlotNotFound()
    }

    class ImpressionTrackerBuilder(
        private val webview: WebView,
        private val listener: ImpressionTrackerListener,
        private val selector: String,
    ) {
        fun build() = ImpressionTracker(webview, listener, selector)
    }

    private var bound = false
    /**
     * Offsets are in CSS pixels and are added before density scaling.
     */
    private var offsetY = 0f
    private var offsetX = 0

    fun bind(context: Context) {
        bound = true
        listener.onTrackerReady()
    }

    fun start() = refresh()

    fun pause() {
        bound = false
    }

    fun destroy() = pause()

    fun setOffset(offsetY: Float, offsetX: Int) {
        this.offsetY = offsetY
        this.offsetX = offsetX
        refresh()
    }

    fun refresh() {
        // Before bind or after pause, a refresh does nothing and no callback comes.
        if (!bound) return
        // quote turns the selector into a JavaScript string literal with quotes and escapes, so
        // the selector text cannot alter the script.
        val query = JSONObject.quote(selector)
        // The script returns null when nothing matches. Otherwise it returns the box relative to
        // the viewport plus the scroll position, which places it relative to the document.
        webview.evaluateJavascript(
            "(function(){var e=document.querySelector($query);if(!e)return null;" +
                "var r=e.getBoundingClientRect();" +
                "return {left:r.left+window.scrollX,top:r.top+window.scrollY,right:r.right+window.scrollX,bottom:r.bottom+window.scrollY};})()"
        ) { result -> onSlotResult(result) }
    }

    private fun onSlotResult(result: String?) {
        // evaluateJavascript hands back the result as JSON text, so a missing element arrives as
        // the string "null".
        if (result == null || result == "null") {
            listener.onSlotNotFound()
            return
        }
        try {
            val rect = JSONObject(result)
            val density = webview.resources.displayMetrics.density
            // For example, left 10, offsetX 5 and density 2 give (10 + 5) * 2 = 30. Values are
            // truncated toward zero.
            fun px(key: String, offset: Float = 0f) = ((rect.getDouble(key) + offset) * density).toInt()
            listener.onSlotUpdated(px("left", offsetX.toFloat()), px("top", offsetY), px("right", offsetX.toFloat()), px("bottom", offsetY))
        } catch (e: Exception) {
            // A malformed result, or one missing a key, reports the exception message, or the raw
            // result when the exception has no message.
            listener.onSlotError(e.message ?: result)
        }
    }
}
