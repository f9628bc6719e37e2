/*
 * Builds a styled copy of the text, coloured and sized from resource ids.
 */
package ads

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

object TextStyler {
    /**
     * The whole text in the given colour and size.
     */
    fun format(text: String, context: Context, colorRes: Int, dimenRes: Int): CharSequence =
        SpannableString(text).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // getDimensionPixelSize turns the dimension resource into whole pixels, which
            // AbsoluteSizeSpan takes as its size.
            setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(dimenRes)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
