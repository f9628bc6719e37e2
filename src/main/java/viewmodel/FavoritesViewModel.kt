/*
 * Handles bookmarks through ArticleManager, matching articles by id. isFavorite scans the whole
 * list, fetched again on each call. toggleFavorite removes a bookmarked article by its id, or adds
 * the article otherwise.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import app.content.ArticleManager
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

class FavoritesViewModel : ViewModel() {

    fun loadFavorites(): List<ArticleSummaryEntity> = ArticleManager.getBookmarks()

    fun isFavorite(article: ArticleSummaryEntity) = loadFavorites().any { it.id == article.id }

    fun toggleFavorite(article: ArticleSummaryEntity) =
        if (isFavorite(article)) ArticleManager.removeBookmark(article.id) else ArticleManager.addBookmark(article)
}
