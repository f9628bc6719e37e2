/*
 * WebView built on the application context and torn down after a delay, which ignores JavaScript
 * evaluation once torn down.
 */
package app.web

import android.content.Context
import android.util.AttributeSet
import android.webkit.ValueCallback
import android.webkit.WebView

import app.scheduler.runOnMainThreadDelayed

internal class SafeWebView : WebView {

    /**
     * Using the application context keeps the view from holding a reference to an Activity.
     */
    constructor(context: Context) : super(context.applicationContext)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context.applicationContext,
        attrs, defStyle)

    private var destroyed: Boolean = false

    fun destroyAfterDelay() {
        runOnMainThreadDelayed(1000) {
            // Set first so any evaluateJavascript call made after this point is dropped.
            destroyed = true
            clearHistory()
            onPause()
            removeAllViews()
            destroy()
        }
    }

    override fun evaluateJavascript(script: String, resultCallback: ValueCallback<String>?) {
        if (!destroyed) {
            super.evaluateJavascript(script, resultCallback)
        }
    }

    override fun loadData(data: String, mimeType: String?, encoding: String?) {
        // Routes the raw content through loadDataWithBaseURL with no base or history URL.
        super.loadDataWithBaseURL(null, data, mimeType, encoding, null)
    }

}
