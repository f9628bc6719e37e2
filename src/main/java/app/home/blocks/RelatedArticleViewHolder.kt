/*
 * Binds one row of RelatedArticleAdapter: it sets the title, picks the text size and font from the
 * premium flag, and opens the article by id and title when tapped.
 */
package app.home.blocks

import ads.AppNavigator
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.core.content.res.ResourcesCompat
import app.binding.RelatedArticleBinding
import app.resources.DimenIds
import app.resources.FontIds

class RelatedArticleViewHolder(
    private val context: Context,
    private val binding: RelatedArticleBinding
) : RelatedArticleAdapter.ItemViewHolder(binding.root) {

    private fun onArticleClick(article: ArticleEntity.RelatedArticle, view: View) {
        // Uses the holder's context rather than the tapped view's.
        AppNavigator.openArticleWithTitle(context, article.id, article.title)
    }

    /**
     * A null article leaves the row's text, style and listener exactly as an earlier bind left
     * them.
     */
    override fun bind(article: ArticleEntity.RelatedArticle?, articlePremium: Boolean) {
        article?.let { relatedArticle ->
            binding.titleText.apply {
                text = relatedArticle.title
                // getDimension already returns pixels, so the pixel unit keeps the size from being
                // scaled a second time.
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    (if (articlePremium) this@RelatedArticleViewHolder.context.resources.getDimension(DimenIds.titleSizePremium)
                    else this@RelatedArticleViewHolder.context.resources.getDimension(DimenIds.titleSizeDefault))
                )
                typeface =
                    (if (articlePremium) ResourcesCompat.getFont(this@RelatedArticleViewHolder.context, FontIds.titleFontPremium)
                    else ResourcesCompat.getFont(this@RelatedArticleViewHolder.context, FontIds.titleFontDefault))
            }
            binding.root.setOnClickListener { onArticleClick(relatedArticle, it) }
        }
    }
}
