/*
 * Function object that forwards each clicked article summary unchanged to the fragment's
 * onFavoriteClick handler.
 */
package fr.alrimex.edito.ui.home

import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

internal class FavoriteClickFunction(private val receiver: HomeFragment) :
    (ArticleSummaryEntity) -> Unit {
    override fun invoke(article: ArticleSummaryEntity) {
        receiver.onFavoriteClick(article)
    }
}
