/*
 * Bundles a response's topics with optional menu entries and calendar events. A null menu or event
 * list is distinct from an empty one.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.home.entity.CalendarEventEntity
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class ResponseTopicEntity(
    val topics: List<TopicEntity>,
    val menu: List<TopicMenuEntity>?,
    val events: List<CalendarEventEntity>?
) : java.io.Serializable
