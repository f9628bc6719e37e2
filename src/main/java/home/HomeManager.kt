/*
 * Builds a home feed as a flow of optional topic metadata plus a list of block items. loadHomeFeed
 * is the entry point: it sends the live target to loadLiveItems and every other target, including
 * the user's city, to loadTopicBlocks. Live items are always cached. A topic feed is cached only
 * on its first page. Later pages of a replace-by-topic template come straight from the article
 * API, with ad slots added by addAdvertising. Block layout rules come from
 * ConfigurationRepository, and favourites and city come from CustomizationManager, both read at
 * call time, so results follow their current state.
 */
package home

import app.comments.ArticleApiClient
import app.configuration.ConfigurationRepository
import app.customization2.CustomizationManager
import session.FeatureFlags
import fr.alrimex.edito.core.storage.cache.CacheManager
import fr.alrimex.edito.data.rennolin.dto.RennolinDTO
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.configuration.entity.BlockEntity.Companion.toBlockItems
import fr.alrimex.edito.logic.article.entity.LiveItemEntity as LiveItem
import fr.alrimex.edito.logic.external.entity.RSSEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockMeta
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.nullable
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import app.log.LogTags
import rennolin.RennolinRepository
import rss.RssFeedService
import cache.async.StrategyType
import app.topic.HomeTarget
import ads.safeSublist
import weather.WeatherDataSource
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO

/**
 * Only the data sources and the cache are injected; favourites, city, feature flags and block
 * configuration are read from shared objects on each call.
 */
class HomeManager(
    internal val articleDataSource: ArticleApiClient,
    internal val weatherDataSource: WeatherDataSource,
    internal val rennolinDataSource: RennolinRepository,
    internal val rssManager: RssFeedService,
    private val cacheManager: CacheManager,
) {

    private suspend fun loadLiveItems(
        strategy: StrategyType,
        pageLimit: Int
    ): Flow<List<BlockItem>> {
        // A page limit below one returns here, before any cache or network access.
        if (pageLimit < 1) return flow(PaginationLambda())

        // The entry is stored under one fixed key for an hour whatever pageLimit is, so every page
        // count reads and writes the same entry; the caller's strategy is passed through
        // unchanged.
        val cacheFlow = cacheManager
            .request<List<LiveItemEntity>>(CACHE_KEY_LIVE)
            .withAsyncBlock {
                // Items are converted one by one: an item whose toEntity throws is logged and
                // dropped, so one malformed entry does not fail the whole list.
                articleDataSource.getLiveItems(pageLimit).mapNotNull { item ->
                    try {
                        item.toEntity()
                    } catch (e: Exception) {
                        LogTags.warn("Fail to parse comment (skipped): $item")
                        null
                    }
                }
            }
            .withStrategy(strategy)
            .withTimeToLive(ONE_HOUR)
            .withSerializer(ListSerializer(LiveItemEntity.serializer()))
            .execute()
        return ItemMappingFlow(cacheFlow)
    }

    internal fun buildSpecialForYou(
        topicId: String,
        topics: List<TopicEntity>
    ): List<ArticleSummaryEntity> {
        // The favourites' order, not the order of the fetched topics, sets the interleave order;
        // with no favourites the block is empty.
        val favorites = CustomizationManager.topics

        return if (favorites.isEmpty()) {
            emptyList()
        } else {
            val rule = ConfigurationRepository.findBlock(
                topicId,
                BlockLayoutEnum.SPECIALLY_FOR_YOU
            )
            // This is null when the template has no SPECIALLY_FOR_YOU block, and then ten ranks
            // are taken.
            val quantityPerTopic = rule?.number

            // A favourite whose path matches no fetched topic is skipped.
            val reorderedTopics = favorites.mapNotNull { favorite ->
                topics.find { favorite.path == it.path }
            }

            // Interleaves the favourite topics: the n-th article of every topic, then the next rank
            val articles = ArrayList<ArticleSummaryEntity>()
            // Example: favourites A with three articles and B with one, and number 2, give A0, B0,
            // A1; a topic shorter than the rank adds nothing at that rank.
            for (rank in 0 until (quantityPerTopic ?: 10)) {
                for (topic in reorderedTopics) {
                    if (rank < topic.articles.size) {
                        articles.add(topic.articles[rank])
                    }
                    articles.size
                    quantityPerTopic?.toInt()
                }
            }
            articles
        }
    }

    internal fun buildSportList(
        topicId: String,
        topics: List<TopicEntity>
    ): List<ArticleSummaryEntity> {
        val conf = ConfigurationRepository.findBlock(topicId, BlockLayoutEnum.SPORT_LIST)
        // This defaults to ten when no SPORT_LIST block is configured for the topic.
        val quantity = conf?.number ?: 10
        // Only the topic whose path equals topicId is used; with no match the result is an empty
        // list.
        return topics.find { topicId == it.path }
            ?.articles
            ?.safeSublist(0, quantity)
            ?: emptyList()
    }

    private suspend fun loadTopicBlocks(
        strategy: StrategyType,
        topicId: String,
        specialTopicId: String,
        codeInsee: String?,
        pageLimit: Int
    ): Flow<Pair<TopicMetaEntity?, List<BlockItem>>> {
        // A page limit below one returns before the template is looked up.
        if (pageLimit < 1) return flow(PageLimitLambda())

        // A request with an INSEE code always uses the MY_CITY template, whatever topicId is.
        val configuration = ConfigurationRepository.findTemplate(
            if (codeInsee != null) HomeTarget.MY_CITY.value else topicId
        )
        val blocks = configuration.blocks
        val replaceByTopic = configuration.isReplaceByTopic

        if (replaceByTopic) blocks.drop(1)

        // These flags are computed once from the template's blocks and handed, with the blocks
        // themselves, to the first-page loader.
        val hasLiveBlock = blocks.any { it.layout == BlockLayoutEnum.LIVE }
        val hasSpecialForYouBlock =
            blocks.any { it.layout == BlockLayoutEnum.SPECIALLY_FOR_YOU }
        val hasWeatherBlock = blocks.any { it.layout == BlockLayoutEnum.WEATHER }
        val hasRennolinBlock = blocks.any { it.layout == BlockLayoutEnum.RENNOLIN }
        val hasTopBlock = blocks.find { it.layout == BlockLayoutEnum.TOP_LIST }

        val hasSportsBlock = blocks.any { it.layout == BlockLayoutEnum.SPORT_LIST }
        val promoClubabo = blocks.find { it.layout == BlockLayoutEnum.PROMO_CLUBABO }
        val pageSize = configuration.pageSize

        // Only the first page is cached, for twenty-four hours and keyed by specialTopicId. A
        // later page of a template that is not replace-by-topic yields one empty pair.
        if (pageLimit == 1)
            return cacheManager
                .request<Pair<TopicMetaEntity?, List<BlockItem>>>(CACHE_KEY_TOPIC + specialTopicId)
                .withAsyncBlock(
                    HomeFeedLambda(
                        hasLiveBlock,
                        this,
                        pageLimit,
                        promoClubabo,
                        hasWeatherBlock,
                        codeInsee,
                        hasRennolinBlock,
                        hasSportsBlock,
                        specialTopicId,
                        topicId,
                        pageSize,
                        hasSpecialForYouBlock,
                        hasTopBlock,
                        blocks
                    )
                )
                .withStrategy(strategy)
                .withTimeToLive(TWENTY_FOUR_HOURS)
                .withSerializer(
                    PairSerializer(TopicMetaEntity.serializer().nullable, ListSerializer(BlockItem.serializer()))
                ).execute()
        else
            return if (configuration.isReplaceByTopic)
                // This flow is cold, so the page is fetched again on every collection. It asks for
                // the configured block slugs plus every favourite topic path.
                flow {
                    val topicResponse = articleDataSource.getTopic(
                        specialTopicId,
                        ConfigurationRepository.getBlockSlugs(topicId) +
                            CustomizationManager.topics.map { it.path },
                        getNowLabel(topicId),
                        codeInsee,
                        pageLimit,
                        pageSize
                    ).toEntity()
                    // Either id is accepted because a city request passes the city path as
                    // specialTopicId.
                    val mainTopic = topicResponse.topics.firstOrNull {
                        it.path == topicId || it.path == specialTopicId
                    }
                    val topicMeta = mainTopic?.meta
                    // Only the first block is rendered, reset to start 0 and pageSize items. Its
                    // title is kept on page two and dropped on later pages.
                    val items = blocks.firstOrNull()
                        ?.copy(
                            title = if (pageLimit <= 2) blocks.firstOrNull()?.title else null,
                            start = 0,
                            number = pageSize
                        )
                        ?.let {
                            it.toBlockItems(
                                topicId, specialTopicId, topicResponse,
                                emptyList(), emptyList(), null, null,
                                null, mainTopic?.data, null, null
                            )?.filterNotNull()
                        }
                        ?.let { if (!FeatureFlags.isAdsDisabled()) addAdvertising(it, pageLimit, pageSize ?: 0) else it }
                        ?: emptyList()
                    emit(Pair(topicMeta, items))
                }
            else
                flowOf(Pair(null, emptyList()))
    }

    /**
     * This gives the label passed to getTopic when the topic's template has a NOW block, and null
     * otherwise.
     */
    internal fun getNowLabel(topicId: String) = if (
        ConfigurationRepository.findBlock(
            topicId,
            BlockLayoutEnum.NOW
        ) != null
    )
        "en-ce-moment" else null

    // Inserts a Google ad slot every 20 items counted across pages, from the end so indices stay valid
    internal fun addAdvertising(
        items: List<BlockItem>,
        page: Int,
        pageSize: Int
    ): List<BlockItem> {
        // Positions are counted as if pages were contiguous but shifted back one page, so position
        // equals index plus (page - 2) times pageSize. With page 3 and pageSize 10, index 10 has
        // position 20 and gets an ad. Position 0 is excluded, so page 2 never gets an ad at index
        // 0.
        val offset = (page - 1) * pageSize
        val result = items.toMutableList()
        val positions = (0..result.lastIndex).filter {
            val position = it + offset - pageSize
            position != 0 && (position - 20) % 20 == 0
        }
        for (index in positions.reversed()) {
            if (index <= result.size) {
                // Each slot has a meta with null and false fields, null content fields, Google as
                // provider and an empty map.
                result.add(
                    index,
                    BlockItem.Advertising(
                        BlockMeta(null, false, null, null),
                        null,
                        null,
                        null,
                        BlockItem.Advertising.Provider.GOOGLE,
                        emptyMap()
                    )
                )
            }
        }
        // The result is longer than the input by the number of slots inserted.
        return result
    }

    internal fun buildTopicResponse(
        configurations: List<BlockEntity>,
        topicId: String,
        codeInsee: String?,
        topic: ResponseTopicEntity,

        specialForYou: List<ArticleSummaryEntity>,
        weather: List<WeatherForecastDTO>,
        sportList: List<ArticleSummaryEntity>,
        topList: List<ArticleSummaryEntity>,
        rennolin: RennolinDTO?,
        liveItems: List<LiveItem>?,
        rss: RSSEntity?,
    ): Pair<TopicMetaEntity?, List<BlockItem>> {
        // The main topic is matched by topicId or by codeInsee. It supplies both the metadata and
        // the data passed to every block.
        val mainTopic = topic.topics.firstOrNull {
            it.path == topicId || it.path == codeInsee
        }
        val topicMeta = mainTopic?.meta


        return Pair(
            topicMeta,
            configurations.mapNotNull {
                // Each configuration maps to a list of items or to null. Null lists and null items
                // are dropped, and the rest are flattened in configuration order. Without
                // codeInsee, topicId also serves as the second identifier.
                it.toBlockItems(
                    topicId, codeInsee ?: topicId, topic,
                    liveItems, specialForYou, weather,
                    topList, rennolin, mainTopic?.data, sportList,
                    rss
                )
            }.flatten().filterNotNull()
        )
    }


    suspend fun loadHomeFeed(
        strategy: StrategyType,
        topicId: String,
        codeInsee: String? = null,
        pageLimit: Int
    ): Flow<Pair<TopicMetaEntity?, List<BlockItem>>> {
        // Targets are checked in order: live, city, city sports, then any other topic with or
        // without an INSEE code.
        return if (topicId == HomeTarget.LIVE.value) {
            ListMappingFlow(loadLiveItems(strategy, pageLimit))
        } else if (topicId == HomeTarget.MY_CITY.value) {
            // Without a customised city, the city targets emit one empty pair and make no request.
            val city = CustomizationManager.city
                ?: return flowOf(Pair(null, emptyList()))

            loadTopicBlocks(
                strategy, topicId,
                city.topicPath,
                city.insee,
                pageLimit
            )
        } else if (topicId == HomeTarget.MY_CITY.value + "|sports") {
            // This branch uses the same city path and INSEE code as the plain city target; only
            // the topicId passed on differs.
            val city = CustomizationManager.city
                ?: return flowOf(Pair(null, emptyList()))

            loadTopicBlocks(
                strategy, topicId,
                city.topicPath,
                city.insee,
                pageLimit
            )
        } else if (codeInsee != null && codeInsee.isNotBlank()) {
            // A blank INSEE code is treated the same as a missing one.
            loadTopicBlocks(strategy, topicId, topicId, codeInsee, pageLimit)
        } else {
            loadTopicBlocks(strategy, topicId, topicId, null, pageLimit)
        }
    }

    companion object {
        /**
         * Cache lifetimes are given in milliseconds.
         */
        private const val ONE_HOUR: Long = 3600000
        private const val TWENTY_FOUR_HOURS: Long = 86400000

        private const val CACHE_KEY_LIVE: String = "HomeManager.LIVE"
        /**
         * specialTopicId is appended to this prefix, so each topic or city path has its own cached
         * first page.
         */
        private const val CACHE_KEY_TOPIC: String = "HomeManager.TOPIC_"
    }
}
