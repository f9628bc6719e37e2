package viewmodel

import androidx.lifecycle.ViewModel
import app.configuration.ConfigurationRepository
import app.resources2.ServiceLocator
import cache.async.StrategyType
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import outcome.UiState
import pi.ArticleViewModel
import session.FeatureFlags

/**
 * The article screen's state: the summary (header) and then the full article (body), the current
 * user, the bookmarks and the paywall rule.
 */
class MainArticleViewModel : ViewModel() {
    /**
     * Lazy, so the presenter is looked up on first use, not at construction.
     */
    private val articles: ArticleViewModel by lazy { ServiceLocator.articlePresenter }

    // Replays loading, summary and article, so a collector that starts late still binds both.
    private val _articleState = MutableSharedFlow<UiState<Any>>(replay = 3, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val articleState: SharedFlow<UiState<Any>> = _articleState

    /**
     * Read once at construction; nothing here updates it after a login or logout.
     */
    val userState: StateFlow<UiState<Any>> =
        MutableStateFlow(FeatureFlags.currentUser()?.let { UiState.Success(it) } ?: UiState.Idle)

    /**
     * The first navbar entry, or null when the configuration has none.
     */
    val navBar: NavBarItemV2Entity? get() = ConfigurationRepository.navBarV2.firstOrNull()

    private var article: ArticleEntity? = null

    /**
     * The summary is shown at once; the full article then comes from the cache, or the network.
     */
    fun cacheArticle(summary: ArticleSummaryEntity): Job? {
        // tryEmit does not fail here, because DROP_OLDEST discards the oldest replayed value
        // instead of suspending.
        _articleState.tryEmit(UiState.Success(summary))
        return loadArticle(summary.id, true)
    }

    /**
     * Without a summary shown yet (fromSummary false), the loaded article's summary is emitted
     * before the article.
     */
    fun loadArticle(id: String, fromSummary: Boolean): Job? = articles.loadByStrategy(
        id,
        if (fromSummary) StrategyType.CACHE_THEN_ASYNC else StrategyType.ASYNC_WITH_CACHE_FALLBACK,
        onLoading = { _articleState.tryEmit(UiState.Loading) },
        onSuccess = { loaded ->
            article = loaded
            if (!fromSummary) _articleState.tryEmit(UiState.Success(loaded.summary))
            _articleState.tryEmit(UiState.Success(loaded))
        },
        onError = { _articleState.tryEmit(UiState.Failure(it)) }
    )

    // A premium article stays behind the paywall for anyone without a subscriber access.
    fun isArticleBlocked(): Boolean = article?.let { !it.isFree && !FeatureFlags.isSubscribed() } ?: false

    /**
     * Returns whether the article is bookmarked afterwards.
     */
    fun toggleBookmark(summary: ArticleSummaryEntity): Boolean {
        // Bookmarked means present among the cached articles, matched by id.
        val bookmarked = articles.getCachedArticles().any { it.id == summary.id }
        if (bookmarked) articles.removeArticle(summary.id) else articles.saveArticle(summary)
        return !bookmarked
    }
}
