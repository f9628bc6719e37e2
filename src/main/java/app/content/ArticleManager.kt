/*
 * Fetches articles and article summaries through the API client, and keeps bookmarked summaries as
 * JSON in preferences. Single articles go through the cache manager, keyed by KEY_ARTICLE_ plus
 * the id. Summary searches always go to the data source. Bookmarks live in the companion, so every
 * instance shares them and no instance is needed to use them.
 */
package app.content

import app.comments.ArticleApiClient
import app.log.LogTags
import prefs.LoyaltyPrefsStore
import app.injection.getJson
import cache.async.StrategyType
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.builtins.ListSerializer

class ArticleManager(articleDataSource: ArticleApiClient, cacheManager: CacheManager) {

    private val dataSource = articleDataSource
    private val cache = cacheManager

    /**
     * Builds a cache request whose fallback block fetches from the data source and converts the
     * result; the call returns the first value that request flow emits, and later emissions are
     * not awaited.
     */
    suspend fun getArticle(
        articleId: String,
        strategy: StrategyType
    ): ArticleEntity {
        var cacheKey = KEY_ARTICLE_ + articleId
        return cache.request<ArticleEntity>(cacheKey)
            .withAsyncBlock { dataSource.getArticle(articleId).toEntity() }
            .withStrategy(strategy)
            // 31 days in milliseconds
            .withTimeToLive(2678400000L)
            .withSerializer(ArticleEntity.serializer())
            .execute()
            .first()
    }

    /**
     * A count below 1 returns a flow that throws only when collected, so callers see the failure
     * from collect, not from this call.
     */
    suspend fun loadArticleSummaries(id: String, count: Int): Flow<List<ArticleSummaryEntity>> {
        if (count < 1) {
            return flow {
                throw Exception("Wrong pagination param (start at 1)")
            }
        }
        return flow<List<ArticleSummaryEntity>> {
            // Each result converts on its own; one that fails is logged and dropped, so the single
            // emitted list can be shorter than what the source returned.
            val articles = dataSource.searchArticles(id.orEmpty(), count).mapNotNull {
                var article: ArticleSummaryEntity? = null
                try {
                    article = it.toSummaryEntity()
                } catch (e: Exception) {
                    LogTags.error("Fail to parse article (skipped)", e)
                }
                return@mapNotNull article
            }

            emit(articles)
        }
    }

    companion object Bookmarks {

        const val KEY_ARTICLE_ = "ArticleManager.KEY_ARTICLE__"

        private const val KEY_BOOKMARKED_ARTICLES = "ArticleManager.KEY_BOOKMARKED_ARTICLES"

        fun addBookmark(article: ArticleSummaryEntity): Unit {
            // The new article goes first and distinctBy keeps the first item per id, so re-adding
            // an id replaces the old copy and moves it to the front: [B, A] plus A' gives [A', B].
            val newList = listOf(article) + loadBookmarks()
            val distinct = newList.distinctBy { it.id }

            saveBookmarks(distinct)
        }

        fun getBookmarks(): List<ArticleSummaryEntity> {
            return loadBookmarks()
        }

        fun removeBookmark(articleId: String): Unit {
            val newList = loadBookmarks()
                .filter { it.id != articleId }
            saveBookmarks(newList)
        }

        private fun loadBookmarks(): List<ArticleSummaryEntity> {
            // A missing key and an undecodable value both give an empty list, so the next add or
            // remove overwrites the stored value.
            return LoyaltyPrefsStore.get(KEY_BOOKMARKED_ARTICLES)?.let {
                try {
                    getJson().decodeFromString(ListSerializer(ArticleSummaryEntity.serializer()), it)
                } catch (e: Exception) {
                    LogTags.error("Fail to retrieve user customization from cache. Return clear customization", e)
                    null
                }
            } ?: emptyList()
        }

        private fun saveBookmarks(list: List<ArticleSummaryEntity>) {
            LoyaltyPrefsStore.put(
                KEY_BOOKMARKED_ARTICLES,
                getJson().encodeToString(ListSerializer(ArticleSummaryEntity.serializer()), list)
            )
        }
    }
}
