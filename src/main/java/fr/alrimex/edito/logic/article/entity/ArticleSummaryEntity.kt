package fr.alrimex.edito.logic.article.entity

import app.content.ArticleManager
import serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable as KSerializable

/**
 * The article as listed in blocks and bookmarks; java.io.Serializable too, since it travels in
 * intent extras.
 */
@KSerializable
data class ArticleSummaryEntity(
    val id: String,
    val isFree: Boolean,
    val title: String,
    val type: ArticleEntity.Type,
    @KSerializable(with = InstantSerializer::class)
    val publishedAt: Instant,
    @KSerializable(with = InstantSerializer::class)
    val updatedAt: Instant?,
    val subtitle: String?,
    val url: String,
    val location: String?,
    val commentCount: Int,
    val commentMode: Int,
    val dfp: TopicEntity.DfpData?,
    val pictures: List<PictureEntity>,
    val topics: List<ArticleEntity.Topic>,
    val videos: List<VideoEntity>,
    val format: ArticleEntity.Format = ArticleEntity.Format.NONE,
    val relatedArticles: List<ArticleEntity.RelatedArticle> = emptyList(),
    val author: String? = null
) : java.io.Serializable {
    // Read from the stored bookmarks each time, so a toggle elsewhere shows on reopening
    val isBookmarked: Boolean get() = ArticleManager.getBookmarks().any { it.id == id }
}
