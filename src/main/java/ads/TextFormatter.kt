package ads

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat

object TextFormatter {
    /**
     * A benefit line: a check mark in the first colour, then the text in the second.
     */
    fun format(text: String, context: Context, markColorRes: Int, textColorRes: Int): CharSequence =
        SpannableString("✓ $text").apply {
            // Index 0 is the check mark; index 1, the space, stays uncoloured.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, markColorRes)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // From 2 to the end is exactly the text; for "Ads" that is 2 to 5.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, textColorRes)), 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
}
