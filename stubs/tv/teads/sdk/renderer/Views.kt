// Stand-in for the Teads ad SDK (tv.teads, not served): ad views and the show/hide helper.
package tv.teads.sdk.renderer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class InReadAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

open class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

object f_2 {
    @JvmStatic
    fun g(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun h(view: View) {
        view.visibility = View.VISIBLE
    }
}
