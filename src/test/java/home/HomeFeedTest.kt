/*
 * Builds a HomeManager by hand on a RestClient pointed at a BackendServer and reads home feed
 * pages with the ASYNC_ONLY strategy. setUp must run in order: base URL property, preference
 * store, cache directory, ApiSdk, client, then a configuration fetch. That fetch must report true
 * before the manager is used. The layout test swaps in its own templates and topics, so its feed
 * comes from the blocks it lists. It then checks which view holder BlocksAdapter creates for each.
 */
package home

import android.view.ContextThemeWrapper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.comments.ArticleApiClient
import app.customization2.CustomizationManager
import app.configuration.ConfigurationRepository
import app.binding.ArticleBlockBinding
import app.injection.getJson
import app.home.blocks.ArticleBlockViewHolder
import app.home.blocks.ArticlesBlockViewHolder
import app.home.blocks.ArticlesListViewHolder
import app.home.blocks.ArticlesListViewHolder2
import app.home.blocks.CalendarBlockViewHolder
import app.home.blocks.CompactPromotionViewHolder
import app.home.blocks.LinkListViewHolder
import app.home.blocks.LiveItemViewHolder
import app.home.blocks.LiveSectionViewHolder
import app.home.blocks.NowViewHolder
import app.home.blocks.PromotionBannerViewHolder
import app.home.blocks.PromotionBlockViewHolder
import app.home.blocks.PromotionViewHolder
import app.home.blocks.PromotionViewHolder2
import app.home.blocks.SimpleArticleViewHolder
import app.home.blocks.TitleViewHolder
import app.home.blocks.TopListBlockViewHolder
import app.home.blocks.WeatherViewHolder
import backend.BackendServer
import blocks.BlocksAdapter
import cache.CacheStore
import cache.async.StrategyType
import config.ApiConfig
import config.ApiSdk
import config.Environment
import datasource.ConfigurationDataSource
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.R
import fr.alrimex.edito.setUpProviders
import fr.alrimex.edito.data.user.UserDataSource
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.configuration.entity.TemplateEntity
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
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
import visibility.VisibilityEnum
import weather.WeatherDataSource

/** The home feed of the configured "rugby" template, read from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * Started when the instance is created; JUnit makes a new instance per test, so each test gets
     * its own server, stopped in tearDown.
     */
    private val backend = BackendServer().start()
    private lateinit var rest: RestClient
    private lateinit var manager: HomeManager

    @Before
    fun setUp() {
        // Must come before the RestClient is built, so requests go to this test's server.
        System.setProperty(ApiConfig.BASE_URL_PROPERTY, backend.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        LoyaltyPrefsStore.init(context)
        CacheStore.CacheSetup.setup(context.cacheDir)
        ApiSdk.init("project", null, "004", ApiConfig(Environment.PROD, "api.example", "profil.example"))
        rest = RestClient(HttpClientFactory.createClient(OkHttp.create(), getJson()), getJson())
        // Only the first emission is read; if it is false, setUp fails and no test runs on a
        // missing configuration.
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

    /**
     * Takes the first emission of the feed and keeps the second half of the pair, the block items;
     * pageLimit selects the page.
     */
    private fun page(n: Int, topic: String = "rugby") = runBlocking { manager.loadHomeFeed(StrategyType.ASYNC_ONLY, topic, pageLimit = n).first().second }

    /**
     * A single-article block gives one title and a list block gives all of its titles in order;
     * other block kinds add nothing.
     */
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
        // Only page one's first title is checked, so page two must not repeat the lead article;
        // any other overlap is allowed.
        assertTrue(second.none { it in first.take(1) })
    }

    @Test
    fun subscriberPromotionShowsOnlyToNonSubscribers() {
        // A reader with no session gets exactly one promotion block on page one.
        assertEquals(1, page(1).count { it is BlockItem.Promotion })

        // The login goes straight through UserDataSource, and the returned user is put into
        // FeatureFlags by hand; that is what drops the promotion to zero.
        val user = runBlocking { UserDataSource(rest).logIn("jean.dupont@example.com", "Ovalie2026").user!!.toEntity() }
        FeatureFlags.setUser(user)
        assertEquals(0, page(1).count { it is BlockItem.Promotion })
    }

    /**
     * Apart from layout, content and slug, every block gets the same values. The one boolean that
     * varies is true exactly when a title is given; the two TOPIC_LIST rows below show a title
     * changing the holder.
     */
    private fun block(layout: BlockLayoutEnum, title: String? = null, content: Map<String, String?> = emptyMap(), slug: String? = null) =
        BlockEntity(title, null, null, layout, slug, 0, 2, title != null, false, null, null, null, null, VisibilityEnum.EVERYONE, content)

    @Test
    fun eachLayoutOfATemplateGetsTheHolderMadeForIt() {
        // One content map serves every promo layout: a text, a button label with a placeholder,
        // and a link.
        val promo = mapOf("text1" to "Offre", "buttonText" to "Essayer pour {introductory_price}", "link" to "apprgbedito://ply/presentations/p")
        val expected = listOf(
            block(BlockLayoutEnum.HEADLINE) to ArticleBlockViewHolder::class.java,
            block(BlockLayoutEnum.SPECIALLY_FOR_YOU) to ArticlesBlockViewHolder::class.java,
            block(BlockLayoutEnum.TOPIC_LIST) to SimpleArticleViewHolder::class.java,
            block(BlockLayoutEnum.TOPIC_LIST, "Liste") to ArticlesListViewHolder::class.java,
            block(BlockLayoutEnum.TOPIC_LARGE_LIST) to ArticlesListViewHolder2::class.java,
            block(BlockLayoutEnum.TOPIC_LARGE_SLIDER) to ArticlesBlockViewHolder::class.java,
            block(BlockLayoutEnum.LIVE, "En direct") to LiveSectionViewHolder::class.java,
            block(BlockLayoutEnum.PROMO_ABO_LARGE, content = promo) to PromotionViewHolder2::class.java,
            block(BlockLayoutEnum.PROMO_ABO_SMALL, content = promo) to CompactPromotionViewHolder::class.java,
            block(BlockLayoutEnum.PROMO_CUSTOM, content = promo) to PromotionViewHolder::class.java,
            block(BlockLayoutEnum.PROMO_NEWSPAPER, content = promo) to PromotionBlockViewHolder::class.java,
            block(BlockLayoutEnum.PROMO_REGISTER_SMALL, content = promo) to PromotionBannerViewHolder::class.java,
            block(BlockLayoutEnum.TITLE, "Ma ville", mapOf("action" to "MY_CITY")) to TitleViewHolder::class.java,
            block(BlockLayoutEnum.PROMO_CLUBABO_SMALL, content = promo) to PromotionBannerViewHolder::class.java,
            block(BlockLayoutEnum.NOW) to NowViewHolder::class.java,
            block(BlockLayoutEnum.CALENDAR) to CalendarBlockViewHolder::class.java,
            block(BlockLayoutEnum.TOP_LIST) to TopListBlockViewHolder::class.java,
            block(BlockLayoutEnum.LINK_LIST, slug = "rugby") to LinkListViewHolder::class.java,
            block(BlockLayoutEnum.WEATHER) to WeatherViewHolder::class.java,
            block(BlockLayoutEnum.TOPIC_LARGE_SLIDER_WITH_IMAGE) to ArticlesBlockViewHolder::class.java,
        )
        // A single template replaces the configured ones and lists the blocks in the order of the
        // expected list; the 5 is passed as it stands.
        ConfigurationRepository.setTemplates(listOf(TemplateEntity("rugby", null, 5, expected.map { it.first })))
        CustomizationManager.setTopics(listOf(CustomizationTopicEntity("Top 14", "rugby/top-14")))
        // The live topic's own feed comes last.
        val blocks = page(1) + page(1, "#LIVE")

        // The theme wrapper lets holder layouts resolve AppTheme attributes when inflated.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        // Every callback is a no-op; only holder creation is under test.
        val adapter = BlocksAdapter(context, {}, { _, _ -> }, { _, _ -> }, {}, {}, {}, {})
        adapter.submitBlocks(blocks)
        val parent = RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }
        // Creates a holder for each item's view type without binding it, and keeps only its class.
        val holders = (0 until adapter.itemCount).map { adapter.createViewHolder(parent, adapter.getItemViewType(it)).javaClass }
        // Runs of equal holder classes collapse to one, since a block can yield several items of
        // one type; [A, A, B, A] becomes [A, B, A]. No two neighbours in the expected list share a
        // holder, so none merge. The result must be the expected holders in template order, then
        // LiveItemViewHolder from the "#LIVE" feed.
        assertEquals(expected.map { it.second } + LiveItemViewHolder::class.java, holders.filterIndexed { i, h -> i == 0 || h != holders[i - 1] })
    }

    @Test
    fun aHeadlineWhoseArticleHasNoTopicShowsAnEmptyTopic() {
        setUpProviders()
        // Takes the first single article whose layout is not SIMPLE, the headline.
        val headline = page(1).filterIsInstance<BlockItem.SingleArticle>().first { it.layout != BlockItem.SingleArticle.Layout.SIMPLE }
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val adapter = BlocksAdapter(context, {}, { _, _ -> }, { _, _ -> }, {}, {}, {}, {})
        // Only the article's topics are emptied; everything else is as the feed returned it.
        adapter.submitBlocks(listOf(headline.copy(article = headline.article.copy(topics = emptyList()))))
        val holder = adapter.createViewHolder(RecyclerView(context).apply { layoutManager = LinearLayoutManager(context) }, adapter.getItemViewType(0))
        adapter.bindViewHolder(holder, 0)
        // With no topic the topic text binds to an empty string.
        assertEquals("", ArticleBlockBinding.bind(holder.itemView).topicText.text.toString())
    }
}
