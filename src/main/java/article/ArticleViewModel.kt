/*
 * Exposes article, comment-posting, report and search requests as four StateFlows that each start
 * Idle. Each public method launches a coroutine in viewModelScope and hands the matching service
 * call three callbacks, which write Loading, Success or Failure to that request's own flow. The
 * article service and the user repository come from ServiceLocator and are created on first use.
 * When the ViewModel is cleared, both services are cleared.
 */
package article

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.UserRepository
import pi.ArticleViewModel as ArticleManager
import app.resources2.ServiceLocator
import outcome.UiState2
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ArticleViewModel : ViewModel() {

    /**
     * Uses the default synchronized lazy, so each service is fetched from ServiceLocator once, on
     * first access rather than at construction.
     */
    private val searchResultLazy = lazy { createSearchResult() }
    private val commentRepositoryLazy = lazy { createCommentRepository() }

    /**
     * Holds Success with the comments list from loadArticle, which makes the typed UiState2 a star
     * projection.
     */
    private val _articleState = MutableStateFlow<UiState2<*>>(UiState2.Idle)
    val articleState: StateFlow<UiState2<*>> = _articleState

    private val _commentPostState = MutableStateFlow<UiState2<*>>(UiState2.Idle)
    val commentPostState: StateFlow<UiState2<*>> = _commentPostState

    private val _reportState = MutableStateFlow<UiState2<*>>(UiState2.Idle)
    val reportState: StateFlow<UiState2<*>> = _reportState

    /**
     * On success this holds the searched pseudo itself, not any result list.
     */
    private val _searchState = MutableStateFlow<UiState2<*>>(UiState2.Idle)
    val searchState: StateFlow<UiState2<*>> = _searchState

    private val searchResult: ArticleManager get() = searchResultLazy.value
    private val commentRepository: UserRepository get() = commentRepositoryLazy.value

    private fun createSearchResult(): ArticleManager = ServiceLocator.articleManager()
    private fun createCommentRepository(): UserRepository = ServiceLocator.userRepository()

    /**
     * Repeated calls start separate coroutines that all write _searchState, so the flow shows
     * whichever callback ran last.
     */
    fun searchArticles(userPseudo: String) = viewModelScope.launch {
        searchResult.loadByPseudo(
            userPseudo,
            onLoading = { _searchState.value = UiState2.Loading },
            onSuccess = { _searchState.value = UiState2.Success(userPseudo) },
            onError = { e -> _searchState.value = UiState2.Failure(e) }
        )
    }

    /**
     * Reading these properties here creates a service that was never used, so clear() runs on
     * every cleared ViewModel.
     */
    override fun onCleared() {
        searchResult.clear()
        commentRepository.clear()
        super.onCleared()
    }

    fun loadArticle(articleId: String) = viewModelScope.launch {
        searchResult.loadArticleComments(
            articleId,
            onLoading = { _articleState.value = UiState2.Loading },
            onSuccess = { comments -> _articleState.value = UiState2.Success(comments) },
            onError = { e -> _articleState.value = UiState2.Failure(e) }
        )
    }

    /**
     * A null comment sends a null id to postComment; otherwise that comment's commentId is passed.
     */
    fun postComment(articleId: String, text: String, comment: CommentEntity?) = viewModelScope.launch {
        // The comment is posted only from this call's onSuccess, so a failed updateNewsletter
        // never posts; its Loading and Failure are shown through commentPostState.
        commentRepository.updateNewsletter(
            subscribed = false,
            onLoading = { _commentPostState.value = UiState2.Loading },
            onSuccess = { response ->
                searchResult.postComment(
                    articleId,
                    text,
                    comment?.commentId,
                    onLoading = { _commentPostState.value = UiState2.Loading },
                    onSuccess = { comment -> _commentPostState.value = UiState2.Success(comment) },
                    onError = { e -> _commentPostState.value = UiState2.Failure(e) }
                )
            },
            onError = { e -> _commentPostState.value = UiState2.Failure(e) }
        )
    }

    /**
     * Success carries the reported CommentEntity, so observers know which comment the report was
     * for.
     */
    fun reportComment(comment: CommentEntity, text: String) = viewModelScope.launch {
        searchResult.submitMotivation(
            text,
            comment.commentId,
            onLoading = { _reportState.value = UiState2.Loading },
            onSuccess = { _reportState.value = UiState2.Success(comment) },
            onError = { e -> _reportState.value = UiState2.Failure(e) }
        )
    }
}
