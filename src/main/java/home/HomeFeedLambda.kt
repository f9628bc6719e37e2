/*
 * Builds the first page of a topic's home feed and supplies small flow adapters for the feed.
 * HomeFeedLambda fetches the topic together with its block slugs and the customised topics' paths.
 * It then fetches only the side data whose block flag or block entity is set, passes everything to
 * the manager's buildTopicResponse, and inserts ads unless the feature flag disables them.
 * ItemMappingFlow turns each cached live item list into blocks, ListMappingFlow pairs each list
 * with a null topic, and the two throwing lambdas fail with the page error whenever they run.
 */
package home

import app.configuration.ConfigurationRepository
import app.customization2.CustomizationManager
import fr.alrimex.edito.logic.configuration.entity.BlockEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import session.FeatureFlags

/**
 * Invoking it throws at once, whatever the collector, so a flow built on it fails when collected.
 */
class PaginationLambda : suspend (FlowCollector<List<BlockItem>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<List<BlockItem>>) =
        throw IllegalArgumentException("Page must be 1 or more")
}

class PageLimitLambda : suspend (FlowCollector<Pair<TopicMetaEntity?, List<BlockItem>>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<TopicMetaEntity?, List<BlockItem>>>) =
        throw IllegalArgumentException("Page must be 1 or more")
}

// Each cached list of live items becomes one live block
class ItemMappingFlow(private val cacheFlow: Flow<List<fr.alrimex.edito.logic.article.entity.LiveItemEntity>>) :
    Flow<List<BlockItem>> {
    /**
     * Each upstream emission is handed to a LiveBlockCollector that wraps the downstream
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<List<BlockItem>>) =
        cacheFlow.collect(LiveBlockCollector(collector))
}

// The live feed has no topic metadata
class ListMappingFlow(private val upstream: Flow<List<BlockItem>>) : Flow<Pair<TopicMetaEntity?, List<BlockItem>>> {
    override suspend fun collect(collector: FlowCollector<Pair<TopicMetaEntity?, List<BlockItem>>>) =
        upstream.collect { collector.emit(Pair(null, it)) }
}

/**
 * First page of a topic: the topic with its block slugs and the user's favourites, then the side
 * sources only the configured blocks need, mapped block by block.
 */
class HomeFeedLambda(
    private val hasLiveBlock: Boolean,
    private val manager: HomeManager,
    private val pageLimit: Int,
    private val promoClubabo: BlockEntity?,
    private val hasWeatherBlock: Boolean,
    private val codeInsee: String?,
    private val hasRennolinBlock: Boolean,
    private val hasSportsBlock: Boolean,
    private val specialTopicId: String,
    private val topicId: String,
    private val pageSize: Int?,
    private val hasSpecialForYouBlock: Boolean,
    private val hasTopBlock: BlockEntity?,
    private val blocks: List<BlockEntity>,
) : suspend () -> Pair<TopicMetaEntity?, List<BlockItem>> {

    override suspend fun invoke(): Pair<TopicMetaEntity?, List<BlockItem>> {
        val api = manager.articleDataSource
        // Always asks for page 1. The slugs sent are the topic's configured block slugs followed
        // by the path of each customised topic.
        val topic = api.getTopic(
            specialTopicId,
            ConfigurationRepository.getBlockSlugs(topicId) + CustomizationManager.topics.map { it.path },
            manager.getNowLabel(topicId),
            codeInsee,
            1,
            pageSize
        ).toEntity()
        // Live items whose conversion throws are dropped instead of failing the page. The value is
        // null, not empty, when the feed has no live block, and a null pageSize passes 0 as the
        // count.
        val liveItems = if (hasLiveBlock) api.getLiveItems(pageSize ?: 0).mapNotNull {
            runCatching { it.toEntity() }.getOrNull()
        } else null
        // The explicit code wins; otherwise the customised city's code is used, and with neither
        // the weather fetch is skipped.
        val insee = codeInsee ?: CustomizationManager.city?.insee
        val weather = if (hasWeatherBlock && insee != null) manager.weatherDataSource.getForecasts(insee) else emptyList()
        val rennolin = if (hasRennolinBlock) manager.rennolinDataSource.fetchByLocality(codeInsee) else null
        // Fetched only when the promotion block carries a url entry; null otherwise.
        val rss = promoClubabo?.content?.get("url")?.let { manager.rssManager.fetchFeed(it) }
        // Uses the top block's slug and number; an empty list when there is no top block.
        val topList = hasTopBlock?.let { block ->
            api.getMostReadArticles(block.slug, block.number).map { it.toSummaryEntity() }
        }.orEmpty()
        val response = manager.buildTopicResponse(
            blocks, topicId, codeInsee, topic,
            if (hasSpecialForYouBlock) manager.buildSpecialForYou(topicId, topic.topics) else emptyList(),
            weather,
            if (hasSportsBlock) manager.buildSportList(topicId, topic.topics) else emptyList(),
            topList, rennolin, liveItems, rss
        )
        // Ads are inserted into the block list only, and the topic metadata is kept; a null
        // pageSize is passed as 0.
        return if (FeatureFlags.isAdsDisabled()) response
        else response.copy(second = manager.addAdvertising(response.second, pageLimit, pageSize ?: 0))
    }
}
