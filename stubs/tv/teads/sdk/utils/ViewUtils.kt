// Stand-in for the Teads ad SDK (tv.teads, not served): dp/px conversions.
package tv.teads.sdk.utils

import android.content.Context
import kotlin.math.roundToInt

object ViewUtils {
    @JvmStatic
    fun pxToDp(context: Context, px: Int): Int = (px / context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = (dp * context.resources.displayMetrics.density).roundToInt()
}
