/*
 * Serializable locality record that is converted to a SearchTopicResultEntity.LocalityEntity, with
 * id also used as topicPath.
 */
package fr.alrimex.edito.data.topic.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.topic.entity.SearchTopicResultEntity
import kotlinx.serialization.Serializable

@Serializable
data class LocalityDTO(
  val id : String? = null,
  val insee : String? = null,
  val text : String? = null,
  val uri : String? = null,
  ) {
  @Throws(DataIntegrityException::class)
  fun toEntity() : SearchTopicResultEntity.LocalityEntity {
    // insee must have exactly five characters, so "12345" passes while "1234" or a blank value
    // throws, and uri is not checked.
    if(id.isNullOrBlank() || insee.isNullOrBlank() || insee.count() != 5 || text.isNullOrBlank())
      throw DataIntegrityException(this)
    return SearchTopicResultEntity.LocalityEntity(
      id = id,
      text = text,
      topicPath = id,
      insee = insee ,
    )
  }
}
