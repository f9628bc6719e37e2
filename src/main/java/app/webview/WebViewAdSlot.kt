/*
 * Keeps an ad layout positioned over a slot inside an ObservableWebView as the page scrolls. An
 * ImpressionTracker built from a selector reports the slot's rectangle. On the first report, the
 * WebView is wrapped in a FrameLayout container that holds it plus a margin-offset layer with the
 * movable ad layout, and the listener receives that container. Later reports and WebView scroll
 * callbacks update the ad layout's translationY, while drags on the ad layout scroll the WebView.
 * Tracking starts once an ad or tracker view is added, and binding happens when the page finishes
 * loading.
 */
package app.webview

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layout.MovableFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.teads.sdk.AdOpportunityTrackerView
import tv.teads.webviewhelper.baseView.ObservableWebView

class WebViewAdSlot(
    context: Context,
    private val webview: ObservableWebView,
    private val listener: SlotListener,
    selector: String,
    private val topMargin: Int = 0,
    private val bottomMargin: Int = 0
) : ImpressionTracker.ImpressionTrackerListener,
    MovableFrameLayout.MoveListener, ObservableWebView.a_2 {

    private val slotLayout = MovableFrameLayout(context)
    /**
     * Slot top in WebView content coordinates, taken from the latest onSlotUpdated; scroll
     * callbacks subtract the scroll position from it.
     */
    private var scrollOffset = 0
    private lateinit var container: FrameLayout
    private val impressionTracker: ImpressionTracker
    private var attached = false

    init {
        slotLayout.setMoveListener(this)
        webview.setOnScrollListener(this)
        impressionTracker =
            ImpressionTracker.ImpressionTrackerBuilder(webview, this, selector).build()
    }

    interface SlotListener {
        fun onAdViewReady(adView: ViewGroup)
    }

    override fun onTrackerReady() {
        impressionTracker.refresh()
    }

    override fun onSlotError(error: String) {
        Log.w(TAG, "An Error occurs during the webview slot managment")
    }

    override fun onSlotUpdated(left: Int, top: Int, right: Int, bottom: Int) {
        // Place the ad layout over the slot position reported by the tracker
        CoroutineScope(Dispatchers.Main).launch {
            if (slotLayout.parent == null) {
                wrapInContainer()
            }

            val width = right - left
            scrollOffset = top
            // E.g. top 1200, webview scrollY 300, topMargin 50 gives translationY 850.
            val realScrollY =
                scrollOffset - webview.scrollY
            slotLayout.translationY =
                (realScrollY.toFloat()) - topMargin
            val layoutParams = slotLayout.layoutParams
            if (layoutParams is ViewGroup.MarginLayoutParams) {
                layoutParams.leftMargin = left
                // This right margin makes the layout span exactly the slot width: a 1080 px
                // WebView with a slot from 100 to 900 gives left 100 and right 180.
                layoutParams.rightMargin = webview.width - width - left
            }
        }
    }

    override fun onMove(dx: Int, dy: Int) {
        // never scroll the webview above its top
        if (webview.scrollY + dy < 0) {
            // Scrolls only back to zero: at scrollY 40, a drag of dy -100 scrolls by -40.
            webview.scrollBy(dx, -webview.scrollY)
        } else {
            webview.scrollBy(dx, dy)
        }
    }

    override fun onSlotNotFound() {
        Log.w(TAG, "No slot found.")
    }

    override fun f(x: Int, y: Int) {
        // Same placement as onSlotUpdated, but it uses the reported y instead of reading scrollY.
        slotLayout.translationY = ((scrollOffset - y) - topMargin).toFloat()
    }

    fun destroy() {
        webview.a()
        impressionTracker.destroy()
    }

    fun pause() {
        impressionTracker.pause()
    }

    fun onPageLoaded() {
        impressionTracker.bind(webview.context.applicationContext)
    }

    fun addAdView(adView: ViewGroup) {
        // Index 0 keeps the ad beneath any tracker view that is added later.
        slotLayout.addView(adView, 0)
        startTracking()
    }

    fun addTrackerView(trackerView: AdOpportunityTrackerView) {
        slotLayout.addView(trackerView)
        startTracking()
    }

    private fun startTracking() {
        if (!attached) {
            impressionTracker.start()
        }
    }

    fun updateOffset(offset: Float?) {
        if (offset != null) {
            impressionTracker.setOffset(offset, 0)
        }

        // A relayout is requested 500 ms later whether or not an offset was given.
        webview.postDelayed({
            webview.requestLayout()
        }, 500L)
    }

    private suspend fun wrapInContainer() {
        if (webview.parent !is ViewGroup) {
            return
        }

        val parent = webview.parent as ViewGroup

        container = FrameLayout(webview.context)
        container.layoutParams = ViewGroup.LayoutParams(webview.layoutParams)
        var index = 0
        // Records the WebView's position so that the container takes its place at the same index.
        for (i in 0 until parent.childCount) {
            if (parent.getChildAt(i) == webview) {
                index = i
            }
        }

        parent.removeViewAt(index)
        webview.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        container.addView(webview)
        val adLayout = FrameLayout(webview.context)
        val layoutParams =
            FrameLayout.LayoutParams(webview.layoutParams)
        layoutParams.topMargin = topMargin
        layoutParams.bottomMargin = bottomMargin
        adLayout.layoutParams = layoutParams
        adLayout.addView(slotLayout)
        container.addView(adLayout)
        parent.addView(container, index)
        listener.onAdViewReady(container)
    }

    companion object {
        private val TAG = WebViewAdSlot::class.java.simpleName
    }
}
