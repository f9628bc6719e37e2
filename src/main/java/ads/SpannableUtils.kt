package ads

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import app.resources2.StringRes

/**
 * Applique un style gras à un texte brut et retourne un [SpannableString].
 *
 * @receiver Le texte à mettre en gras.
 * @return Une version [SpannableString] avec le texte en gras.
 */
fun String.boldText(): SpannableString {
    return applySpan(this, StyleSpan(Typeface.BOLD))
}

/**
 * Préfixe le texte par une chaîne de ressource et stylise le premier caractère
 * du résultat (couleur, et taille si fournie).
 *
 * @receiver Le texte à préfixer.
 * @param context Le contexte Android pour accéder aux ressources.
 * @param offerColorRes Ressource couleur à appliquer au prefix.
 * @param offerTextSizeRes Ressource dimension pour la taille du texte du prefix (optionnel).
 * @return Une version [SpannableString] avec le prefix stylisé.
 */
fun CharSequence.applyPrefixStyle(
    context: Context,
    offerColorRes: Int,
    offerTextSizeRes: Int?
): SpannableString {
    val prefix = context.resources.getString(StringRes.prefixSymbol)
    // Two spaces separate the prefix from the text, and no span reaches them.
    val paddedText = "$prefix  $this"
    val start = 0
    // The spans cover only index 0 of paddedText, whatever the length of the prefix.
    var end = 1
    
    val spannable = SpannableString(paddedText).apply {
        setSpan(
            ForegroundColorSpan(ContextCompat.getColor(context, offerColorRes)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
    }
    if (offerTextSizeRes != null) {
        // getDimension already returns pixels, so the span below is built with dip = false.
        // toInt() drops any fraction.
        val offerTextSize = context.resources.getDimension(offerTextSizeRes).toInt()
        spannable.setSpan(
            AbsoluteSizeSpan(offerTextSize, false),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    return spannable
}

/**
 * Applique un span donné sur le texte sans bornes droites (passe tout le texte).
 *
 * @param text Le texte source.
 * @param span Le span à appliquer (comme StyleSpan).
 * @return Une version [SpannableString] avec le span appliqué sur tout le texte.
 */
private fun applySpan(text: String, span: Any): SpannableString {
    val spannable = SpannableString(text)
    spannable.setSpan(
        span,
        0,
        spannable.length,
        Spannable.SPAN_INCLUSIVE_INCLUSIVE // Inclut les deux bornes
    )
    return spannable
}
