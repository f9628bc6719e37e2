/*
 * Serializable keyword record that is converted on demand to a
 * SearchTopicResultEntity.KeywordEntity.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.serialization.Serializable

@Serializable
data class KeywordDto(
  val id : String? = null,
  val text : String? = null,
  val uri : String? = null,

  ) {
  @Throws(DataIntegrityException::class)
  fun toEntity() : SearchTopicResultEntity.KeywordEntity {
    // Only null is rejected here, so an empty id or text passes, and uri is not checked.
    if(id ==null || text == null)
      throw DataIntegrityException(this)
    // topicPath reuses the id value.
    return SearchTopicResultEntity.KeywordEntity(
      id = id,
      text = text,
      topicPath = id,
    )
  }
}
