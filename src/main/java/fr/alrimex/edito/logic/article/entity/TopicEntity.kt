/*
 * A topic's path, name, article summaries and links. Its nested DfpData, with an optional
 * department, is also the type of ArticleSummaryEntity's dfp field.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.home.entity.TopicMetaEntity
import kotlinx.serialization.Serializable as KSerializable

/**
 * data holds the topic's links, shown by a LINK_LIST block.
 */
@KSerializable
data class TopicEntity(
    val path: String,
    val name: String,
    val articles: List<ArticleSummaryEntity>,
    val meta: TopicMetaEntity?,
    val data: List<LinkEntity>?
) : java.io.Serializable {

    @KSerializable
    data class DfpData(
        val department: String? = null
    ) : java.io.Serializable
}
