/*
 * Runs a topic search and an article search for one query at the same time and reports both
 * through one set of callbacks. Each presenter callback writes a Result into its own
 * MutableStateFlow. A coroutine in the collector's scope combines the two flows once both hold a
 * value. It turns the pair into one SearchResultEntity, or into an error list when both searches
 * failed.
 */
package search2

import pi.ArticleViewModel
import app.scope.CoroutineContexts
import app.scope.ScopedCollector
import app.topics.TopicSearchViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import search.SearchResultEntity

class TiService(
    private val articlePresenter: ArticleViewModel,
    private val topicsPresenter: TopicSearchViewModel
) : ScopedCollector(CoroutineContexts.scopeContext()) {

    fun search(
        query: String,
        articlesLimit: Int?,
        onLoading: () -> Unit,
        onSuccess: (SearchResultEntity) -> Unit, // <-- Un seul objet de retour
        onError: (List<Throwable?>) -> Unit
    ) {
        onLoading()

        // Null means the search has not answered yet; filterNotNull below keeps combine waiting
        // until a Result arrives.
        val topics = MutableStateFlow<Result<List<Any>>?>(null)
        topicsPresenter.searchTopics(query, onLoading = onLoading, onSuccess = { data ->
            scope.launch(scope.coroutineContext) {
                // Keywords come before localities in the merged list.
                val combined = data.keywords + data.localities
                topics.emit(Result.success(combined))
            }
        }, onError = { error ->
            scope.launch(scope.coroutineContext) {
                topics.emit(Result.failure(error))
            }
        })

        val articles = MutableStateFlow<Result<List<Any>>?>(null)
        articlePresenter.searchArticles(
            query,
            articlesLimit,
            onLoading = onLoading,
            onSuccess = { data ->
                scope.launch(scope.coroutineContext) {
                    articles.emit(Result.success(data))
                }
            },
            onError = { error: Throwable ->
                scope.launch(scope.coroutineContext) {
                    articles.emit(Result.failure(error))
                }
            })

        // Waits until both searches have produced a result
        scope.launch {
            // combine emits only once both flows are non-null, then again whenever either changes,
            // so a second presenter callback triggers another onSuccess or onError.
            combine(topics.filterNotNull(), articles.filterNotNull()) { t, a ->
                t to a
            }
                .collect { (t, a) ->
                    when {
                        t.isFailure && a.isFailure -> {
                            // Exceptions are listed in topic-then-article order.
                            onError(listOf(t.exceptionOrNull(), a.exceptionOrNull()))
                        }
                     else -> {
                         val topics = t.getOrNull() ?: emptyList()
                         val articles = a.getOrNull()?: emptyList()
                         // A partial failure still counts as success. If topics fail and articles
                         // return 3 items, the result has empty topics, those 3 articles and the
                         // topic exception; if both succeed, error is null.
                         val error = t.exceptionOrNull()?: a.exceptionOrNull()
                        onSuccess(SearchResultEntity(topics, articles, error))
                        }
                    }
                }
        }
    }
}
