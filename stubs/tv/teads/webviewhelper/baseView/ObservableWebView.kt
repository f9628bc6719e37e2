// Stand-in for the Teads ad SDK (tv.teads, not served): a WebView that reports its scroll position.
package tv.teads.webviewhelper.baseView

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ObservableWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {
    private var scrollListener: a_2? = null

    interface a_2 {
        fun f(x: Int, y: Int)
    }

    fun setOnScrollListener(listener: a_2?) {
        scrollListener = listener
    }

    fun a() {
        scrollListener = null
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollListener?.f(l, t)
    }
}
