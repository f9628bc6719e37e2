/*
 * An external RSS feed as parsed: title, description and an optional list of items. Dates that
 * drive logic decode to Instant through InstantSerializer, while pubDate stays a raw string.
 */
package fr.alrimex.edito.logic.external.entity

import kotlinx.serialization.Serializable
import serializer.InstantSerializer
import java.time.Instant

@Serializable
data class RSSEntity(
    val title: String?,
    val description: String?,
    val items: List<RssItemEntity>?
) : java.io.Serializable {

    /**
     * One feed entry. subscriptionRequired is its only non-nullable field; every other field,
     * including startDate and endDate, may be null.
     */
    @Serializable
    data class RssItemEntity(
        val guid: String?,
        val title: String?,
        val description: String?,
        val image: String?,
        val pubDate: String?,
        val link: String?,
        val rssItemType: String?,
        val nbParticipants: String?,
        @Serializable(with = InstantSerializer::class)
        val startDate: Instant?,
        @Serializable(with = InstantSerializer::class)
        val endDate: Instant?,
        val category: String?,
        val state: String?,
        val subscriptionRequired: Boolean
    ) : java.io.Serializable
}
