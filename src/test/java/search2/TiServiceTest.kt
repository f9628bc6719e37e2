package search2

import android.app.Application
import app.comments.ArticleApiClient
import app.comments.CommentRepository
import app.content.ArticleManager
import app.content.CommentManager
import app.injection.getJson
import app.topics.TopicSearchViewModel
import backend.BackendServer
import cache.CacheStore
import config.ApiConfig
import config.ApiSdk
import config.Environment
import datasource.TopicDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import io.ktor.client.engine.okhttp.OkHttp
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import network.HttpClientFactory
import network.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import pi.ArticleViewModel
import search.SearchResultEntity
import topic.TopicRepository

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TiServiceTest {

    private val backend = BackendServer().start().also { System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) }

    private val service = ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example")).let {
        RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson())
    }.let {
        TiService(
            ArticleViewModel(ArticleManager(ArticleApiClient(it), CacheManager(CacheStore(), getJson())), CommentManager(CommentRepository(it))),
            TopicSearchViewModel(TopicRepository(TopicDataSource(it)))
        )
    }

    @After
    fun tearDown() = backend.stop()

    private fun search(query: String): Any {
        val answer = CompletableFuture<Any>()
        service.search(query, null, {}, { answer.complete(it) }, { answer.complete(it) })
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
        backend.stop()
        assertEquals(2, (search("rochelle") as List<*>).size)
    }
}
