/*
 * Decodes a topic search response into localities, keywords and themas. Themas reuse the keyword
 * DTO and are rebuilt as ThemaEntity from its id, text and topic path. An absent list decodes as
 * empty. runCatching drops an entry on any exception, not only on an integrity failure.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import fr.alrimex.edito.logic.topic.entity.SearchTopicsResponseWrapper
import kotlinx.serialization.Serializable

@Serializable
data class SearchTopicsDTO(
  val localities: List<LocalityDTO> = emptyList(),
  val keywords: List<KeywordDto> = emptyList(),
  val themas: List<KeywordDto> = emptyList(),
) {
  // A result that fails its integrity check is dropped, the others are kept.
  fun toEntity() = SearchTopicsResponseWrapper(
    localities = localities.mapNotNull { runCatching { it.toEntity() }.getOrNull() },
    themas = themas.mapNotNull { dto -> runCatching { dto.toEntity().let { SearchTopicResultEntity.ThemaEntity(it.id, it.text, it.topicPath) } }.getOrNull() },
    keywords = keywords.mapNotNull { runCatching { it.toEntity() }.getOrNull() },
  )
}
