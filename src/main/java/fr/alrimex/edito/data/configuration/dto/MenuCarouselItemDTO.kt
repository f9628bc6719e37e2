/*
 * Decodes a carousel item. A missing visibility becomes the name of VisibilityEnum.EVERYONE, and
 * missing links become an empty list, so neither entity field is null.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.MenuCarouselItemEntity
import kotlinx.serialization.Serializable
import visibility.VisibilityEnum

@Serializable
data class MenuCarouselItemDTO(
    val visibility: String? = null,
    val links: List<String>? = null
) {
    fun toEntity(): MenuCarouselItemEntity =
        MenuCarouselItemEntity(
            visibility = visibility ?: VisibilityEnum.EVERYONE.name,
            links = links ?: emptyList()
        )
}
