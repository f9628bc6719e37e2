/*
 * Runs the search presenter from ServiceLocator against a local BackendServer and waits on a
 * future for the first callback that answers. One test checks that a query yields topics and
 * articles in one SearchResultEntity, with keyword topics ahead of locality topics. The other test
 * marks endpoints as failing: with one failing endpoint, the result still holds the other half
 * plus an error, and with both failing the answer is a two-element list.
 */
package search2

import app.resources2.ServiceLocator
import backend.BackendServer
import config.ApiConfig
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import search.SearchResultEntity

/**
 * The server starts once per JVM, on first use, and the lazy start stores the server's base URL in
 * a system property, so every test shares this one server.
 */
private val backend by lazy { BackendServer().start().also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) } }

/** The menu's search: one topic search and one article search per query, answered together. */
@RunWith(RobolectricTestRunner::class)
class TiServiceTest {

    private fun search(query: String): Any {
        // Touching backend forces the lazy start, so the base URL property is set before the
        // presenter is used.
        backend
        val answer = CompletableFuture<Any>()
        // The last two callbacks complete the same future, so whichever answers first wins, and
        // CompletableFuture ignores any later completion.
        ServiceLocator.searchPresenter.search(query, null, {}, { answer.complete(it) }, { answer.complete(it) })
        // The ten-second limit turns a callback that never fires into a TimeoutException rather
        // than a hung test.
        return answer.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun topicsAndArticlesOfOneQueryAreMerged() {
        val result = search("rochelle") as SearchResultEntity
        assertEquals(listOf("la-rochelle"), result.topics.map { (it as SearchTopicResultEntity).topicPath })
        assertEquals(listOf("1001"), result.articles.map { (it as ArticleSummaryEntity).id })
        assertEquals(null, result.error)
        val keywordsThenLocalities = search("o") as SearchResultEntity
        assertTrue(keywordsThenLocalities.topics.first() is SearchTopicResultEntity.KeywordEntity)
        assertTrue(keywordsThenLocalities.topics.last() is SearchTopicResultEntity.LocalityEntity)
    }

    @Test
    fun onlyTwoFailuresReachTheErrorCallback() {
        // BackendServer answers 500 to any request whose last path segment is in failing, so
        // /search/topics fails while /search/articles still answers.
        backend.failing += "topics"
        val topicsFailed = search("rochelle") as SearchResultEntity
        assertEquals(listOf("1001"), topicsFailed.articles.map { (it as ArticleSummaryEntity).id })
        assertTrue(topicsFailed.topics.isEmpty() && topicsFailed.error != null)
        backend.failing += "articles"
        assertEquals(2, (search("rochelle") as List<*>).size)
        // The set must be cleared because the same server instance serves every later test in this
        // JVM.
        backend.failing.clear()
    }
}
