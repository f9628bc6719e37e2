/*
 * Serializable form of an article as the API sends it. Every property has a default, so a missing
 * key never stops decoding. toEntity builds the full ArticleEntity and toSummaryEntity the lighter
 * ArticleSummaryEntity. Both run the same required-field check first and throw
 * DataIntegrityException when it fails. Absent lists become empty lists, dates are parsed with
 * DateUtils, and type and format text go through the enums' fromValue fallbacks.
 */
package fr.alrimex.edito.data.article.dto

import extensions.toStringMap
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.ArticleEntity
import fr.alrimex.edito.logic.article.entity.ArticleSummaryEntity
import fr.alrimex.edito.logic.article.entity.PictureEntity
import fr.alrimex.edito.logic.article.entity.TopicEntity
import fr.alrimex.edito.logic.article.entity.VideoEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import util.DateUtils

/**
 * id, title, url and published_at are required; an unknown type reads as a plain article.
 */
@Serializable
data class ArticleDTO(
    @SerialName("id") val id: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("subtitle") val subtitle: String? = null,
    @SerialName("type") val type: String? = null,
    @SerialName("format") val format: String? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("is_free") val isFree: Boolean = false,
    @SerialName("published_at") val publishedAt: String? = null,
    @SerialName("updated_at") val updatedAt: String? = null,
    @SerialName("location") val location: String? = null,
    @SerialName("content") val content: String? = null,
    @SerialName("comment_count") val commentCount: Int = 0,
    @SerialName("comment_mode") val commentMode: Int = 0,
    @SerialName("pictures") val pictures: List<PictureEntity>? = null,
    @SerialName("videos") val videos: List<VideoEntity>? = null,
    @SerialName("topics") val topics: List<ArticleEntity.Topic>? = null,
    @SerialName("dfp") val dfp: TopicEntity.DfpData? = null,
    @SerialName("related") val related: List<ArticleEntity.RelatedArticle>? = null,
    @SerialName("tracking") val tracking: Map<String, JsonElement?>? = null,
    @SerialName("teaser") val teaser: String? = null,
    @SerialName("extra_html") val extraHtml: String? = null,
    @SerialName("author") val author: String? = null
) {

    /**
     * Builds the full article, including the content, teaser, extra HTML and tracking parameters
     * that the summary form leaves out.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): ArticleEntity {
        // These are the four non-null fields of ArticleEntity; the check also smart-casts them to
        // non-null for the constructor call below.
        if (id == null || title == null || url == null || publishedAt == null) {
            throw DataIntegrityException(this)
        }
        // updatedAt is parsed only when present, and unknown format text gives NONE. Tracking goes
        // through toStringMap, so {"a":"x","b":2,"c":null} gives a=x and b=2, with c dropped.
        return ArticleEntity(
            id = id,
            isFree = isFree,
            title = title,
            subtitle = subtitle,
            type = ArticleEntity.Type.fromValue(type),
            format = ArticleEntity.Format.fromValue(format),
            url = url,
            publishedAt = DateUtils.parse(publishedAt),
            updatedAt = updatedAt?.let { DateUtils.parse(it) },
            location = location,
            content = content,
            commentCount = commentCount,
            commentMode = commentMode,
            pictures = pictures.orEmpty(),
            videos = videos.orEmpty(),
            topics = topics.orEmpty(),
            dfpData = dfp,
            relatedArticles = related.orEmpty(),
            trackingParams = tracking?.toStringMap().orEmpty(),
            teaser = teaser,
            extraHtml = extraHtml,
            author = author
        )
    }

    /**
     * Used for each article inside a topic; a missing required field here throws, and the whole
     * topic fails with it.
     */
    @Throws(DataIntegrityException::class)
    fun toSummaryEntity(): ArticleSummaryEntity {
        if (id == null || title == null || url == null || publishedAt == null) {
            throw DataIntegrityException(this)
        }
        // The arguments are positional, so their order must match ArticleSummaryEntity's
        // constructor: subtitle comes after the two dates, and format comes after videos.
        return ArticleSummaryEntity(
            id,
            isFree,
            title,
            ArticleEntity.Type.fromValue(type),
            DateUtils.parse(publishedAt),
            updatedAt?.let { DateUtils.parse(it) },
            subtitle,
            url,
            location,
            commentCount,
            commentMode,
            dfp,
            pictures.orEmpty(),
            topics.orEmpty(),
            videos.orEmpty(),
            ArticleEntity.Format.fromValue(format),
            related.orEmpty(),
            author
        )
    }
}
