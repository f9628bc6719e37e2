/*
 * Decodes one live item and turns it into a LiveItemEntity.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.LiveItemEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import util.DateUtils

@Serializable
data class LiveItemDTO(
    @SerialName("id") val id: String? = null,
    @SerialName("title") val title: String? = null,
    @SerialName("published_at") val publishedAt: String? = null
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): LiveItemEntity {
        // All three fields are required; the date text is parsed with DateUtils only after this
        // check passes.
        if (id == null || title == null || publishedAt == null) {
            throw DataIntegrityException(this)
        }
        return LiveItemEntity(id, title, DateUtils.parse(publishedAt))
    }
}
