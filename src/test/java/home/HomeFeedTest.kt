package home

import app.comments.ArticleApiClient
import app.configuration.ConfigurationRepository
import app.injection.getJson
import backend.BackendServer
import cache.CacheStore
import cache.async.StrategyType
import config.ApiConfig
import config.ApiSdk
import config.Environment
import datasource.ConfigurationDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.home.entity.BlockItem
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.HttpClientFactory
import network.RestClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import prefs.LoyaltyPrefsStore
import remote.PageFetcher
import rennolin.RennolinRepository
import rss.RssFeedService
import session.FeatureFlags
import weather.WeatherDataSource

/** The home feed of the configured "rugby" template, read from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    private val backend = BackendServer().start()
    private lateinit var rest: RestClient
    private lateinit var manager: HomeManager

    @Before
    fun setUp() {
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        LoyaltyPrefsStore.init(context)
        CacheStore.CacheSetup.setup(context.cacheDir)
        ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        rest = RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson())
        runBlocking { assertTrue(ConfigurationRepository(ConfigurationDataSource(rest)).fetchConfiguration().first()) }
        manager = HomeManager(
            ArticleApiClient(rest), WeatherDataSource(rest), RennolinRepository(rest),
            RssFeedService(PageFetcher()), CacheManager(CacheStore(), getJson())
        )
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty(ApiConfig.BASE_URL_PROPERTY)
    }

    private fun page(n: Int) = runBlocking { manager.loadHomeFeed(StrategyType.ASYNC_ONLY, "rugby", pageLimit = n).first().second }

    private fun titles(items: List<BlockItem>) = items.flatMap {
        when (it) {
            is BlockItem.SingleArticle -> listOf(it.article.title)
            is BlockItem.ArticlesList -> it.articles.map { a -> a.title }
            else -> emptyList()
        }
    }

    @Test
    fun pagesFollowTheFirstPageWithTheNextArticles() {
        val first = titles(page(1))
        val second = titles(page(2))
        assertTrue(first.contains("Le Stade Toulousain s'impose face à La Rochelle"))
        assertTrue(second.isNotEmpty())
        assertTrue(second.none { it in first.take(1) })
    }

    @Test
    fun subscriberPromotionShowsOnlyToNonSubscribers() {
        assertEquals(1, page(1).count { it is BlockItem.Promotion })

        val user = runBlocking { UserDataSource(rest).logIn("jean.dupont@example.com", "Ovalie2026").user!!.toEntity() }
        FeatureFlags.setUser(user)
        assertEquals(0, page(1).count { it is BlockItem.Promotion })
    }
}
