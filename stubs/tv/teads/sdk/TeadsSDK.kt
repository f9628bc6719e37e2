// Stand-in for the Teads ad SDK (tv.teads, not served): in-read placements; they load no ad and report that through the listener's onFailToReceiveAd.
package tv.teads.sdk

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

object TeadsSDK {
    @JvmStatic
    fun createInReadPlacement(context: Context, pid: Int, settings: AdPlacementSettings): InReadAdPlacement =
        InReadAdPlacement(pid, settings)
}

class AdPlacementSettings private constructor() {
    class Builder {
        fun build() = AdPlacementSettings()
    }
}

class AdRequestSettings private constructor(val pageSlotUrl: String?) {
    class Builder {
        private var pageSlotUrl: String? = null
        fun pageSlotUrl(url: String) = apply { pageSlotUrl = url }
        fun build() = AdRequestSettings(pageSlotUrl)
    }
}

class InReadAdPlacement internal constructor(val pid: Int, val settings: AdPlacementSettings) {
    /**
     * The failure reaches the listener at once, on the caller's thread, before requestAd returns;
     * the Teads SDK answers later, after its network request.
     */
    fun requestAd(requestSettings: AdRequestSettings, listener: InReadAdViewListener) {
        listener.onFailToReceiveAd("No ad")
    }
}

interface InReadAdViewListener {
    fun onAdReceived(adView: tv.teads.sdk.renderer.InReadAdView, adRatio: AdRatio)
    fun onFailToReceiveAd(failReason: String)
    fun adOpportunityTrackerView(trackerView: AdOpportunityTrackerView)
    fun onAdError(errorCode: Int, description: String)
    fun onAdRatioUpdate(adRatio: AdRatio)
    fun onAdClosed()
    fun onAdClicked()
    fun onAdImpression()
}

class AdRatio(private val width: Int, private val height: Int) {
    fun getAdSlotRatio(slotWidth: Int): Float = if (width == 0) 0f else height.toFloat() / width
}

class AdOpportunityTrackerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
