/*
 * Decodes a user avatar. toEntity requires the path and compares the source without regard to
 * case, so "Facebook" gives FACEBOOK, while null or any other text gives SDV.
 */
package fr.alrimex.edito.data.user.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.AvatarEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AvatarDTO(
    @SerialName("path")
    val path: String? = null,
    @SerialName("source")
    val source: String? = null
) {
    /**
     * Only "facebook" marks a Facebook picture; any other source is the site's own.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(): AvatarEntity =
        AvatarEntity(
            path = path ?: throw DataIntegrityException(this),
            source = if (source.equals("facebook", ignoreCase = true)) AvatarEntity.Source.FACEBOOK else AvatarEntity.Source.SDV
        )
}
