/*
 * Maps the topic page response into a ResponseTopicEntity. The topics list is mandatory, and each
 * TopicDTO converts itself, turning every article into a summary. Menu and events pass through
 * unchanged and may stay null. Any DataIntegrityException from a topic or an article propagates
 * up, so one bad entry fails the whole response.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.LinkEntity
import fr.alrimex.edito.logic.article.entity.ResponseTopicEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.article.entity.TopicMenuEntity
import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The topic page: its topics with their articles, plus the "now" menu and the calendar events
 * when asked for.
 */
@Serializable
data class ResponseTopicDTO(
    @SerialName("topics") val topics: List<TopicDTO>? = null,
    @SerialName("menu") val menu: List<TopicMenuEntity>? = null,
    @SerialName("events") val events: List<CalendarEventEntity>? = null
) {
    /**
     * An absent topics key throws, while an empty list is accepted and gives no topics.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): ResponseTopicEntity =
        ResponseTopicEntity(
            topics = topics?.map { it.toEntity() } ?: throw DataIntegrityException(this),
            menu = menu,
            events = events
        )

    @Serializable
    data class TopicDTO(
        @SerialName("path") val path: String? = null,
        @SerialName("name") val name: String? = null,
        @SerialName("articles") val articles: List<ArticleDTO>? = null,
        @SerialName("meta") val meta: TopicMetaEntity? = null,
        @SerialName("links") val links: List<LinkEntity>? = null
    ) {
        // One malformed article fails the whole topic
        @Throws(DataIntegrityException::class)
        fun toEntity(): TopicEntity {
            // path and name are required. Missing articles give an empty list, while missing links
            // leave the data field null.
            if (path == null || name == null) {
                throw DataIntegrityException(this)
            }
            return TopicEntity(
                path = path,
                name = name,
                articles = articles?.map { it.toSummaryEntity() }.orEmpty(),
                meta = meta,
                data = links
            )
        }
    }
}
