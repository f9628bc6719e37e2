/*
 * Domain model of a full article, serializable both with kotlinx.serialization and as
 * java.io.Serializable; its dates go through InstantSerializer. It can be reduced to an
 * ArticleSummaryEntity. Its Type and Format enums map API text with a case-insensitive lookup and
 * a fallback, so unknown text never throws.
 */
package fr.alrimex.edito.logic.article.entity

import serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable as KSerializable

/**
 * A commentMode of 0 means comments are closed.
 */
@KSerializable
data class ArticleEntity(
    val id: String,
    val isFree: Boolean,
    val title: String,
    val subtitle: String?,
    val type: Type,
    val format: Format,
    val url: String,
    @KSerializable(with = InstantSerializer::class)
    val publishedAt: Instant,
    @KSerializable(with = InstantSerializer::class)
    val updatedAt: Instant?,
    val location: String?,
    val content: String?,
    val commentCount: Int,
    val commentMode: Int,
    val pictures: List<PictureEntity>,
    val videos: List<VideoEntity>,
    val topics: List<Topic>,
    val dfpData: TopicEntity.DfpData?,
    val relatedArticles: List<RelatedArticle>,
    val trackingParams: Map<String, String>,
    val teaser: String? = null,
    val extraHtml: String? = null,
    val author: String? = null
) : java.io.Serializable {

    /**
     * Rebuilt on every access. It drops content, teaser, extra HTML and tracking, and it passes
     * arguments by position, so it must follow ArticleSummaryEntity's parameter order.
     */
    val summary: ArticleSummaryEntity
        get() = ArticleSummaryEntity(
            id, isFree, title, type, publishedAt, updatedAt, subtitle, url, location, commentCount, commentMode,
            dfpData, pictures, topics, videos, format, relatedArticles, author
        )

    enum class Type {
        ARTICLE, DEBATE, DIAPORAMA, VIDEO, LIVE, PODCAST, TOP, DATA;

        companion object {
            // An unknown type reads as a plain article
            fun fromValue(value: String?): Type = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ARTICLE
        }
    }

    /**
     * NONE is a plain text article, shown without a format icon.
     */
    enum class Format {
        NONE, VIDEO, DIAPORAMA, LIVE, PODCAST;

        companion object {
            /**
             * The lookup ignores case, so "video" and "VIDEO" both give VIDEO; null or unknown
             * text gives NONE.
             */
            fun fromValue(value: String?): Format = entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: NONE
        }
    }

    @KSerializable
    data class Topic(
        val id: String,
        val name: String
    ) : java.io.Serializable

    /**
     * A lighter reference to another article; imageUrl is required here, while the image id and
     * title may be null.
     */
    @KSerializable
    data class RelatedArticle(
        val id: String,
        val isFree: Boolean,
        val title: String,
        val type: Type,
        val commentCount: Int,
        val commentMode: Int,
        val imageId: String?,
        val imageTitle: String?,
        val imageUrl: String,
        val text: String? = null,
        val topicName: String? = null
    ) : java.io.Serializable
}
