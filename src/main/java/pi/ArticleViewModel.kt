/*
 * Connects UI callbacks to the article and comment managers. Bookmark calls go synchronously
 * through members on the ArticleManager type, not the injected instance. Each loader launches a
 * coroutine in the scope inherited from ScopedCollector, returns that Job and passes a flow with
 * the loading, success and error callbacks to collectSafely.
 */
package pi

import app.content.ArticleManager
import app.content.CommentManager
import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.launch
import cache.async.StrategyType
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.flow.flow

class ArticleViewModel(
    private val articleManager: ArticleManager,
    private val commentManager: CommentManager
) : ScopedCollector(CoroutineContexts.defaultContext()) {

    /**
     * Runs on the caller's thread with no coroutine and no callbacks.
     */
    fun saveArticle(article: ArticleSummaryEntity) {
        ArticleManager.addBookmark(article)
    }

    fun getCachedArticles(): List<ArticleSummaryEntity> {
        return ArticleManager.getBookmarks()
    }

    fun loadByStrategy( id: String,  strategyType : StrategyType,  onLoading: () -> Unit,
                        onSuccess: (ArticleEntity) -> Unit,
                        onError: (Throwable) -> Unit) = scope.launch{
        // Wraps the single getArticle result in a one-value flow so it takes the same
        // collectSafely path as the other loaders.
        collectSafely(flow { emit(articleManager.getArticle(id, strategyType)) }, onLoading, onSuccess, onError)
    }

    fun loadArticleComments( articleId: String,  onLoading: () -> Unit,
                             onSuccess: (List<CommentEntity>) -> Unit,
                             onError: (Throwable) -> Unit) = scope.launch {
        collectSafely(commentManager.getVisibleComments(articleId), onLoading, onSuccess, onError)

    }

    fun loadByPseudo( pseudo: String,  onLoading: () -> Unit,
                      onSuccess: (String) -> Unit,
                      onError: (Throwable) -> Unit) = scope.launch {
        // Passes the pseudo to blockUser, and the String that flow yields goes to onSuccess.
        collectSafely(commentManager.blockUser(pseudo), onLoading, onSuccess, onError)
    }


    fun postComment( articleId: String,  text: String,  parentId: String?,  onLoading: () -> Unit,
                     onSuccess: (String) -> Unit,
                     onError: (Throwable) -> Unit) = scope.launch {
        // A null parentId is replaced by an empty string because postComment takes a non-null
        // String.
        collectSafely(commentManager.postComment(articleId, text, parentId ?: ""), onLoading, onSuccess, onError)
    }

    fun submitMotivation( motivationTxt: String,  commentId: String,  onLoading: () -> Unit,
                          onSuccess: (Any) -> Unit,
                          onError: (Throwable) -> Unit) = scope.launch {
        // The motivation text goes first and the comment id second, matching reportComment's
        // parameter order.
        collectSafely(commentManager.reportComment(motivationTxt,commentId),onLoading,onSuccess,onError)
    }

    fun searchArticles(query: String, page: Int?,  onLoading: () -> Unit,
                       onSuccess: (List<ArticleSummaryEntity>) -> Unit,
                       onError: (Throwable) -> Unit) = scope.launch {
        // falls back to the first page when none is given
        collectSafely(articleManager.loadArticleSummaries(query, page ?: 1), onLoading, onSuccess, onError)
    }

   /**
    * Removes by id alone, so the caller needs only the article's id, not its summary.
    */
   fun removeArticle(articleId: String) {
        ArticleManager.removeBookmark(articleId)
    }

}
