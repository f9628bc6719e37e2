/*
 * Turns a serialized navigation bar into a NavBarItemV2Entity, renaming its images to logo URLs
 * and making each item a customization topic.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.NavBarItemV2Entity
import kotlinx.serialization.Serializable

@Serializable
data class NavBarItemV2DTO(
    val id: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val navbarItems: List<NavBarItemDTO>? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(): NavBarItemV2Entity =
        NavBarItemV2Entity(
            id = id ?: throw DataIntegrityException(this),
            logoUrl = image,
            logoUrlDark = darkImage,
            topics = navbarItems?.map { it.toCustomizationTopic() } ?: emptyList()
        )
}
