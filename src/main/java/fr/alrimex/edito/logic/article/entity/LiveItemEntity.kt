package fr.alrimex.edito.logic.article.entity

import serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class LiveItemEntity(
    val id: String,
    val title: String,
    @KSerializable(with = InstantSerializer::class)
    val instant: Instant,
    // The live feed sends no topic, premium flag or update time: rows show none of them.
    val topicInfo: ArticleEntity.Topic? = null,
    val isPremium: Boolean = false,
    @KSerializable(with = InstantSerializer::class)
    val updatedAt: Instant? = null
) : java.io.Serializable {
    /**
     * Null whenever topicInfo is null, which is the default since the live feed sends no topic.
     */
    val topicName: String? get() = topicInfo?.name
}
