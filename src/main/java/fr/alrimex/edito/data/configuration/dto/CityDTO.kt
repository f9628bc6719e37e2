/*
 * Serializable city record whose fields may all be absent; toEntity turns it into a
 * CustomizationCityEntity or rejects it.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.user.entity.CustomizationCityEntity
import kotlinx.serialization.Serializable

@Serializable
data class CityDTO internal constructor(
    val name: String? = null,
    val topicPath: String? = null,
    val insee: String? = null
) {

    /**
     * The first null found, checked as name, then topicPath, then insee, throws with this whole
     * DTO attached.
     */
    @Throws(DataIntegrityException::class)
    internal  fun toEntity(): CustomizationCityEntity =
        CustomizationCityEntity(
            name = name ?: throw DataIntegrityException(this),
            topicPath = topicPath ?: throw DataIntegrityException(this),
            insee = insee ?: throw DataIntegrityException(this)
        )
}
