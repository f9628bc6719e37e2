/*
 * Turns one configured page block into the items a screen shows. BlockEntity holds the block's
 * settings, and the companion's toBlockItems extension uses its layout to choose a data source and
 * the BlockItem subtype to build. Topic-based layouts take their articles from the
 * ResponseTopicEntity through findArticles, which picks the topic and slices it by start and
 * number. Other layouts use the lists the caller passes in, or the response's menu and events. A
 * hidden block yields null; otherwise the list may hold null for a block skipped over empty or
 * unparsable data, with the reason mostly written to LogTags.
 */
package fr.alrimex.edito.logic.configuration.entity

import ads.AutoLoginResolver
import ads.StringCleaner
import ads.VisibilityChecker
import ads.safeSublist
import device.Platform
import device.PlatformDetector
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.data.rennolin.dto.RennolinDTO
import fr.alrimex.edito.data.weather.dto.WeatherForecastDTO
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import fr.alrimex.edito.logic.configuration.enums.BlockLayoutEnum
import visibility.VisibilityEnum
import fr.alrimex.edito.logic.external.entity.RSSEntity
import fr.alrimex.edito.logic.home.entity.BlockItem
import fr.alrimex.edito.logic.home.entity.BlockMeta
import kotlinx.serialization.Serializable
import app.log.LogTags

/**
 * One block of a page configuration, serializable both through kotlinx.serialization and
 * java.io.Serializable. content is a free-form string map whose keys only some layouts read:
 * promotion fields, ClubAbo button fields, the "action" key of TITLE, and the whole map handed on
 * for advertising. start and number, when present, bound the slice of articles a topic layout
 * shows.
 */
@Serializable
data class BlockEntity(
    val title: String?,
    val titleColor: String?,
    val titleDarkColor: String?,
    val layout: BlockLayoutEnum,
    val slug: String?,
    val start: Int?,
    val number: Int?,
    val showTitle: Boolean,
    val showNext: Boolean,
    val image: String?,
    val darkImage: String?,
    val secondaryImage: String?,
    val piano: String?,
    val visibility: VisibilityEnum,
    val content: Map<String, String?>
) : java.io.Serializable {
    // Layouts fed by their own sources never match; the others match when they have no slug or the given one
    fun isDisplayedForSlug(slug: String?): Boolean {
        // Example: a block whose slug is "sport" matches the argument "sport" but not "news", and
        // a block with a null slug matches any argument, including null. SPECIALLY_FOR_YOU,
        // SPORT_LIST, RENNOLIN, CALENDAR and NOW give false whatever their slug.
        return layout != BlockLayoutEnum.SPECIALLY_FOR_YOU &&
                layout != BlockLayoutEnum.SPORT_LIST &&
                layout != BlockLayoutEnum.RENNOLIN &&
                layout != BlockLayoutEnum.CALENDAR &&
                layout != BlockLayoutEnum.NOW &&
                (this.slug == null || this.slug == slug)
    }

    /**
     * toBlockItems is declared inside the companion as a member extension, so callers need the
     * companion in scope, for example by importing BlockEntity.Companion.toBlockItems.
     */
    companion object {
        // Articles of the current topic, or of the block's own slug when it points elsewhere, sliced by start/number
        private fun findArticles(slug: String, topicPath: String, responseTopic: ResponseTopicEntity, block: BlockEntity): List<ArticleSummaryEntity> {
            // find returns the first topic in list order whose path equals either topicPath or
            // slug. If both are present, which one is taken depends on their order in
            // responseTopic.topics.
            val topic = responseTopic.topics.find { it.path == topicPath || it.path == slug }
            var articles = topic?.articles
            val start = block.start ?: 0
            // Example: start 2 with number 3 gives end 5. A missing number leaves end at
            // Int.MAX_VALUE, so the slice runs to the end of the list, and a missing start begins
            // it at index 0.
            val end = block.number?.let { it + start } ?: Int.MAX_VALUE

            // The block's own slug overrides the first lookup only when it is non-null and differs
            // from both topicPath and slug. If no topic has that path, articles becomes null even
            // when the first lookup found some.
            if (block.slug != topicPath && block.slug != slug && block.slug != null) {
                articles = responseTopic.topics.find { it.path == block.slug }?.articles
            }

            // safeSublist is handed an end that may be Int.MAX_VALUE or lie beyond the
            // list size.
            return articles?.safeSublist(start, end)
                ?: run {
                    // Reached when no topic matched. The log lists every topic path so the
                    // mismatch can be traced, and callers get an empty list rather than null.
                    LogTags.info("Cannot find articles for topic $topicPath / slug $slug / responseTopics ${responseTopic.topics.joinToString { it.path }} / blockSlug ${block.slug}")
                    emptyList()
                }
        }

        /**
         * Builds the items for this block from the data the caller has already loaded. Every
         * source parameter may be null; each layout branch reads only its own source and skips the
         * block when that source is absent. Returns null when the block is not visible. TOPIC_LIST
         * without a shown title gives one SingleArticle per article, and an empty findArticles
         * result gives an empty list. Every other layout gives a one-element list whose element
         * may be null.
         */
        fun BlockEntity.toBlockItems(
            topicPath: String,
            slug: String,
            responseTopic: ResponseTopicEntity,
            liveItems: List<LiveItemEntity>?,
            preferredTopicsArticles: List<ArticleSummaryEntity>?,
            weather: List<WeatherForecastDTO>?,
            topArticles: List<ArticleSummaryEntity>?,
            rennolin: RennolinDTO?,
            linkList: List<LinkEntity>?,
            articlesSports: List<ArticleSummaryEntity>?,
            clubabo: RSSEntity?,
        ): List<BlockItem?>? {
            // Looked up by slug alone, not topicPath, and only the HEADLINE branch reads it. A
            // missing topic gives an empty list, so HEADLINE then yields null.
            val topicArticles = responseTopic.topics.find { it.path == slug }?.articles ?: emptyList()
            // meta is built before the visibility check, so BlockMeta.fromBlockEntity runs even
            // for blocks that end up hidden.
            val meta = BlockMeta.fromBlockEntity(this)

            // A hidden block returns null for the whole call. This differs from a list holding
            // null, which the skip branches below produce.
            if (!VisibilityChecker.isVisible(visibility)) return null
            // TOPIC_LIST is handled here and returns early, so it never reaches the when below.
            if (layout == BlockLayoutEnum.TOPIC_LIST) {
                // With no usable title, or with titles turned off, each article becomes its own
                // SingleArticle. If showTitle is true here, the title was null or blank, so that
                // cleaned value is what each item receives.
                return if (title.isNullOrBlank() || !showTitle) {
                    val articles = findArticles(slug, topicPath, responseTopic, this)
                    articles.map { article ->
                        BlockItem.SingleArticle(
                            meta,
                            if (showTitle) StringCleaner.clean(title) else null,
                            if (showTitle) StringCleaner.clean(titleColor) else null,
                            if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                            article,
                            BlockItem.SingleArticle.Layout.SIMPLE,
                        )
                    }
                } else {
                    // With a non-blank title that is shown, the articles are grouped into a single
                    // ArticlesList, and an empty result makes the one element null.
                    val articles = findArticles(slug, topicPath, responseTopic, this)
                    listOf(
                        if (articles.isNotEmpty()) BlockItem.ArticlesList(
                            meta,
                            if (showTitle) StringCleaner.clean(title) else null,
                            if (showTitle) StringCleaner.clean(titleColor) else null,
                            if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                            articles,
                            BlockItem.ArticlesList.Layout.TOPIC_SIMPLE_LIST,
                            image,
                            darkImage,
                            BlockItem.ArticlesList.ImageType.fromValue(secondaryImage),
                        ) else {
                            LogTags.info("Block skipped because empty: $this")
                            null
                        },
                    )
                }
            }

            return listOf(
                when (layout) {
                    // SPORT_LIST uses the caller's articlesSports rather than a topic. A null list
                    // skips the block without logging, while an empty list logs before skipping.
                    BlockLayoutEnum.SPORT_LIST -> {
                        val articles = articlesSports
                        if (articles != null) {
                            // take(number ?: size) caps the count. Example: number 3 with 10
                            // articles keeps the first 3, and a missing number keeps all 10. take
                            // rejects negative counts, so number must not be negative here.
                            if (articles.isNotEmpty()) BlockItem.ArticlesList(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                articles.take(number ?: articles.size),
                                BlockItem.ArticlesList.Layout.TOPIC_LARGE_LIST,
                                image,
                                darkImage,
                                BlockItem.ArticlesList.ImageType.fromValue(secondaryImage),
                            ) else {
                                LogTags.info("Block skipped because empty: $this")
                                null
                            }
                        } else {
                            null
                        }
                    }

                    // Same shape as SPORT_LIST but fed by preferredTopicsArticles. A null list is
                    // skipped silently, an empty one with a log.
                    BlockLayoutEnum.SPECIALLY_FOR_YOU -> {
                        val articles = preferredTopicsArticles
                        if (articles != null) {
                            if (articles.isNotEmpty()) BlockItem.ArticlesList(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                articles.take(number ?: articles.size),
                                BlockItem.ArticlesList.Layout.SPECIALLY_FOR_YOU,
                                image,
                                darkImage,
                                BlockItem.ArticlesList.ImageType.fromValue(secondaryImage),
                            ) else {
                                LogTags.info("Block skipped because empty: $this")
                                null
                            }
                        } else {
                            null
                        }
                    }

                    // HEADLINE shows only the first article of the slug's topic. It ignores start
                    // and number and does not log when there is nothing to show.
                    BlockLayoutEnum.HEADLINE -> {
                        topicArticles.firstOrNull()?.let {
                            BlockItem.SingleArticle(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                it,
                                BlockItem.SingleArticle.Layout.HEADLINE,
                            )
                        }
                    }

                    // At most three live items are shown whatever number says. A null liveItems
                    // skips the block without logging.
                    BlockLayoutEnum.LIVE -> {
                        liveItems?.let {
                            if (it.isNotEmpty()) BlockItem.Live(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                it.take(3),
                                BlockItem.Live.Layout.LIVE_HOME,
                            ) else {
                                LogTags.info("Block skipped because empty: $this")
                                null
                            }
                        }
                    }

                    BlockLayoutEnum.TOPIC_LARGE_LIST,
                    BlockLayoutEnum.TOPIC_LARGE_SLIDER, BlockLayoutEnum.TOPIC_LARGE_SLIDER_WITH_IMAGE,
                    -> {
                        // These three layouts share findArticles, so start, number and the block's
                        // own slug apply to them just as for TOPIC_LIST.
                        val articles = findArticles(slug, topicPath, responseTopic, this)
                        if (articles.isNotEmpty()) {
                            BlockItem.ArticlesList(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                articles,
                                when (layout) {
                                    // This inner mapping covers exactly the three layouts the
                                    // enclosing branch accepts, so its else never runs from here.
                                    BlockLayoutEnum.TOPIC_LARGE_LIST -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_LIST
                                    BlockLayoutEnum.TOPIC_LARGE_SLIDER -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER
                                    BlockLayoutEnum.TOPIC_LARGE_SLIDER_WITH_IMAGE -> BlockItem.ArticlesList.Layout.TOPIC_LARGE_SLIDER_WITH_IMAGE
                                    else -> throw IllegalArgumentException("Unexpected layout")
                                },
                                image,
                                darkImage,
                                BlockItem.ArticlesList.ImageType.fromValue(secondaryImage),
                            )
                        } else {
                            LogTags.info("Block skipped because empty: $this")
                            null
                        }
                    }

                    // Every promotion field is read from content by key. A missing key passes null
                    // on to StringCleaner.clean. Any exception thrown while building the item,
                    // including from the resolvers, turns the block into a logged null instead of
                    // failing the whole call.
                    BlockLayoutEnum.PROMO_ABO_LARGE,
                    BlockLayoutEnum.PROMO_ABO_SMALL, BlockLayoutEnum.PROMO_NEWSPAPER,
                    BlockLayoutEnum.PROMO_REGISTER_SMALL, 
                    BlockLayoutEnum.PROMO_CLUBABO_SMALL, BlockLayoutEnum.PROMO_CUSTOM,
                    -> {
                        try {
                            BlockItem.Promotion(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                when (layout) {
                                    // Each promotion layout maps to the Promotion layout of the
                                    // same name. The else is out of reach from this branch and
                                    // would only be caught by the surrounding try.
                                    BlockLayoutEnum.PROMO_ABO_LARGE -> BlockItem.Promotion.Layout.PROMO_ABO_LARGE
                                    BlockLayoutEnum.PROMO_ABO_SMALL -> BlockItem.Promotion.Layout.PROMO_ABO_SMALL
                                    BlockLayoutEnum.PROMO_NEWSPAPER -> BlockItem.Promotion.Layout.PROMO_NEWSPAPER
                                    BlockLayoutEnum.PROMO_REGISTER_SMALL -> BlockItem.Promotion.Layout.PROMO_REGISTER_SMALL
                                    BlockLayoutEnum.PROMO_CLUBABO_SMALL -> BlockItem.Promotion.Layout.PROMO_CLUBABO_SMALL
                                    BlockLayoutEnum.PROMO_CUSTOM -> BlockItem.Promotion.Layout.PROMO_CUSTOM
                                    else -> throw IllegalArgumentException("Unexpected layout")
                                },
                                StringCleaner.clean(content["imagePath"]),
                                StringCleaner.clean(content["text1"]),
                                StringCleaner.clean(content["text2"]),
                                StringCleaner.clean(content["text3"]),
                                StringCleaner.clean(content["text4"]),
                                StringCleaner.clean(content["text5"]),
                                StringCleaner.clean(content["buttonText"]),
                                StringCleaner.clean(content["buttonTextColorLight"]),
                                StringCleaner.clean(content["buttonTextColorDark"]),
                                StringCleaner.clean(content["buttonColorLight"]),
                                StringCleaner.clean(content["buttonColorDark"]),
                                StringCleaner.clean(content["backgroundColorLight"]),
                                StringCleaner.clean(content["backgroundColorDark"]),
                                StringCleaner.clean(content["plyPlanIos"]),
                                StringCleaner.clean(content["plyPlanAndroid"]),
                                AutoLoginResolver.resolveUrl(StringCleaner.clean(content["imageLink"])),
                                StringCleaner.clean(content["bulletStyle"]),
                                StringCleaner.clean(content["piano_click"]),
                                StringCleaner.clean(content["piano_click_chapter3"]),
                                listOfNotNull(
                                    // Platform-specific main link, falling back to the generic one
                                    AutoLoginResolver.resolveUrl(
                                        content[when (PlatformDetector.detect()) {
                                            // The key depends on the running platform. If that
                                            // key's value is null or absent, the generic "link" is
                                            // used after StringCleaner.clean. The platform value
                                            // itself is passed to resolveUrl as read.
                                            Platform.IOS -> "mainLinkIos"
                                            Platform.ANDROID -> "mainLinkAndroid"
                                        }] ?: content["link"]?.let { StringCleaner.clean(it) },
                                    ),
                                    AutoLoginResolver.resolveUrl(
                                        content[when (PlatformDetector.detect()) {
                                            // The fallback link has no generic alternative. A
                                            // missing platform key hands null to resolveUrl, and
                                            // listOfNotNull then drops any null result. The link
                                            // list therefore holds zero to two entries, with the
                                            // main link first when both are present.
                                            Platform.IOS -> "fallbackLinkIos"
                                            Platform.ANDROID -> "fallbackLinkAndroid"
                                        }]?.let { StringCleaner.clean(it) },
                                    ),
                                ),
                            )
                        } catch (e: Exception) {
                            // Swallows any failure while building this promotion, so one bad
                            // promotion block leaves the other blocks of the page intact.
                            LogTags.debug("Fail to parse promotion block (skipped): $this", e)
                            null
                        }
                    }

                    // Advertising blocks always produce an item. The whole content map goes to the
                    // provider without its keys being checked.
                    BlockLayoutEnum.ADVERTISING_GOOGLE -> {
                        BlockItem.Advertising(
                            meta,
                            if (showTitle) StringCleaner.clean(title) else null,
                            if (showTitle) StringCleaner.clean(titleColor) else null,
                            if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                            BlockItem.Advertising.Provider.GOOGLE,
                            content,
                        )
                    }

                    // Same as the Google case, with the TABOOLA provider.
                    BlockLayoutEnum.ADVERTISING_TABOOLA -> {
                        BlockItem.Advertising(
                            meta,
                            if (showTitle) StringCleaner.clean(title) else null,
                            if (showTitle) StringCleaner.clean(titleColor) else null,
                            if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                            BlockItem.Advertising.Provider.TABOOLA,
                            content,
                        )
                    }

                    BlockLayoutEnum.NOW -> {
                        // NOW reads the response's "now" menu rather than a topic's article
                        // list. A null list skips the block without logging.
                        responseTopic.menu?.let { allarticles ->
                            if (allarticles.isNotEmpty()) {
                                // number caps the menu entries just as for the list layouts.
                                // Example: five entries with number 2 keep the first two.
                                val articles = allarticles.take(number ?: allarticles.size)
                                BlockItem.Now(
                                    meta,
                                    if (showTitle) StringCleaner.clean(title) else null,
                                    if (showTitle) StringCleaner.clean(titleColor) else null,
                                    if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                    articles,
                                )
                            } else {
                                LogTags.info("Block skipped because empty: $this")
                                null
                            }
                        }
                    }

                    // Unlike SPORT_LIST, a null topArticles and an empty one are both logged
                    // before the block is skipped.
                    BlockLayoutEnum.TOP_LIST -> {
                        if (topArticles != null && topArticles.isNotEmpty()) {
                            BlockItem.TopList(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                topArticles.take(number ?: topArticles.size),
                            )
                        } else {
                            LogTags.info("Block skipped because empty: $this")
                            null
                        }
                    }

                    BlockLayoutEnum.LINK_LIST -> {
                        if (this@toBlockItems.slug == slug) {
                            BlockItem.LinkList(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                linkList ?: emptyList(),
                            )
                        } else {
                            null
                        }
                    }

                    // The weather block needs both the raw forecast list and a successful
                    // conversion. Either failure ends in the single log at the fallback below.
                    BlockLayoutEnum.WEATHER -> {
                        val weatherItem = if (weather != null) {
                            val forecast = try {
                                // A conversion that throws is logged and treated as no forecast,
                                // so the block is skipped rather than the call failing.
                                WeatherForecastDTO.toEntity(weather)
                            } catch (e: Exception) {
                                LogTags.debug("Fail to parse weather forecast (skipped)", e)
                                null
                            }

                            // nextDays runs outside the try, so an exception from it reaches the
                            // caller of toBlockItems.
                            if (forecast != null) {
                                BlockItem.Weather(
                                    meta,
                                    if (showTitle) StringCleaner.clean(title) else null,
                                    if (showTitle) StringCleaner.clean(titleColor) else null,
                                    if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                    forecast,
                                    WeatherForecastDTO.nextDays(weather),
                                )
                            } else {
                                null
                            }
                        } else {
                            null
                        }
                        // Covers both a null weather list and a failed conversion with one log
                        // line.
                        weatherItem ?: run {
                            LogTags.info("Fail to retrieve weather (skipped)")
                            null
                        }
                    }

                    // When the title is shown but cleans to null, the name of the topic whose path
                    // equals slug is used instead. The content key "action" may be absent or
                    // "MY_CITY"; any other value throws DataIntegrityException, which the catch
                    // below turns into a skipped block.
                    BlockLayoutEnum.TITLE -> {
                        try {
                            BlockItem.Title(
                                meta,
                                if (showTitle) StringCleaner.clean(title) ?: responseTopic.topics.firstOrNull { it.path == slug }?.name else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                when (content["action"]) {
                                    "MY_CITY" -> BlockItem.Title.Action.MY_CITY
                                    // An absent action key means a title with no action, not an
                                    // error.
                                    null -> null
                                    else -> throw DataIntegrityException(this)
                                },
                            )
                        } catch (e: Exception) {
                            LogTags.debug("Fail to parse title block (skipped)", e)
                            null
                        }
                    }

                    // Events come from the response itself, not from a caller parameter. A null or
                    // empty list skips the block without logging, and the same topic-name fallback
                    // applies to the title.
                    BlockLayoutEnum.CALENDAR -> {
                        try {
                            val events = responseTopic.events
                            if (events != null && events.isNotEmpty()) {
                                BlockItem.Calendar(
                                    meta,
                                    if (showTitle) StringCleaner.clean(title) ?: responseTopic.topics.firstOrNull { it.path == slug }?.name else null,
                                    if (showTitle) StringCleaner.clean(titleColor) else null,
                                    if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                    events,
                                )
                            } else {
                                null
                            }
                        } catch (e: Exception) {
                            LogTags.debug("Fail to parse calendar block (skipped)", e)
                            null
                        }
                    }

                    // A null clubabo skips the block. The button fields come from content, and
                    // "link" is only cleaned, without going through AutoLoginResolver as the
                    // promotion links do.
                    BlockLayoutEnum.PROMO_CLUBABO -> {
                        println("RSSLOG * PROMO BLOCK IDENTIFIED" )
                        if (clubabo != null) {
                            println("RSSLOG * PROMO BLOCK IDENTIFIED ->>> "+ clubabo.items?.firstOrNull()?.title)

                            BlockItem.ClubAbo(
                                meta,
                                if (showTitle) StringCleaner.clean(title) else null,
                                if (showTitle) StringCleaner.clean(titleColor) else null,
                                if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                StringCleaner.clean(content["buttonText"]),
                                StringCleaner.clean(content["link"]),
                                StringCleaner.clean(content["buttonTextColorLight"]),
                                StringCleaner.clean(content["buttonTextColorDark"]),
                                StringCleaner.clean(content["buttonColorLight"]),
                                StringCleaner.clean(content["buttonColorDark"]),
                                clubabo,
                            )
                        } else {
                            println("RSSLOG * Fromblock to item identified - but null" )
                            null
                        }
                    }

                    // The block needs converted entries and a non-blank localityUrl. Example: an
                    // avisList of four entries where one fails to convert shows three.
                    BlockLayoutEnum.RENNOLIN -> {
                        val rennolinItem = if (rennolin != null) {
                            // Rennolin entries that fail to convert are dropped one by one, so a
                            // single bad entry does not drop the whole block.
                            val items = rennolin.avisList?.mapNotNull { dto ->
                                try {
                                    dto.toEntity()
                                } catch (e: Exception) {
                                    LogTags.debug("Fail to parse rennolin item (skipped)", e)
                                    null
                                }
                             } ?: emptyList()

                            // A null avisList is treated like an empty one here.
                            if (items.isEmpty()) {
                                LogTags.info("No item in rennolin (skipped)")
                                null
                            } else if (rennolin.localityUrl.isNullOrBlank()) {
                                LogTags.info("Fail to parse rennolin (skipped): $rennolin")
                                null
                            } else {
                                BlockItem.Rennolin(
                                    meta,
                                    if (showTitle) StringCleaner.clean(title) ?: responseTopic.topics.firstOrNull { it.path == slug }?.name else null,
                                    if (showTitle) StringCleaner.clean(titleColor) else null,
                                    if (showTitle) StringCleaner.clean(titleDarkColor) else null,
                                    rennolin.localityUrl,
                                    items,
                                )
                            }
                        } else {
                            null
                        }
                        // Any skip above, including a null rennolin, also logs here. A block that
                        // fails the inner checks is therefore logged twice.
                        rennolinItem ?: run {
                            LogTags.info("Fail to retrieve rennolin (skipped): $this")
                            null
                        }
                    }

                    else -> {
                        // Any layout not handled above, including ones still to be added to
                        // BlockLayoutEnum, becomes a logged null.
                        LogTags.info("Block skipped because unsupported layout $layout")
                        null
                    }
                },
            )
        }
    }
}
