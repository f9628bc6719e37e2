/*
 * Saves an article as a bookmark by passing it to ArticleManager.addBookmark.
 */
package bookmark

import androidx.lifecycle.ViewModel
import app.content.ArticleManager
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity

class BookmarkViewModel : ViewModel() {
    fun saveBookmark(article: ArticleSummaryEntity) = ArticleManager.addBookmark(article)
}
