/*
 * Serializable shapes for a response that holds a locality URL and a list of items. Each item
 * converts itself to a RennolinItemEntity and throws DataIntegrityException when its data is
 * incomplete.
 */
package fr.alrimex.edito.data.rennolin.dto

import util.DateUtils
import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.home.entity.RennolinItemEntity
import kotlinx.serialization.Serializable

@Serializable
data class RennolinDTO(
  val localityUrl: String? = null,
  val avisList: List<ItemDTO>? = null,
) {

  @Serializable
  data class ItemDTO(
    val name: String? = null,
    val firstParutionDate: String? = null,
    val url: String? = null,
  ) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): RennolinItemEntity {
      // A null or blank name, date or url throws, so the entity always gets non-empty text.
      if (name.isNullOrBlank() || firstParutionDate.isNullOrBlank() || url.isNullOrBlank()) {
        throw DataIntegrityException(this)
      }
      // The date string is parsed by DateUtils.parse and then converted by DateUtils.toEntityDate.
      return RennolinItemEntity(
        name = name,
        publicationDate = DateUtils.toEntityDate(DateUtils.parse(firstParutionDate)),
        url = url,
      )
    }
  }
}
