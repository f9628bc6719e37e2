/*
 * Passes a related article to onRelatedFavoriteClick; the receiver must be an ArticleActivity or
 * the cast throws.
 */
package fr.alrimex.edito.ui.article

import fr.alrimex.edito.logic.article.entity.ArticleEntity

internal class RelatedFavoriteAdapter(private val receiver: Any) : Function1<ArticleEntity.RelatedArticle, Unit> {
    override fun invoke(p1: ArticleEntity.RelatedArticle) {
        (receiver as ArticleActivity).onRelatedFavoriteClick(p1)
    }
}
