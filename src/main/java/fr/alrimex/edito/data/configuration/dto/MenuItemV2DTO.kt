/*
 * Maps a menu entry decoded by kotlinx.serialization, whose properties all default to null, onto a
 * MenuItemV2Entity. Each nested item goes through its own toEntity, so a failure in any of them
 * aborts the whole conversion.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.MenuItemV2Entity
import kotlinx.serialization.Serializable

@Serializable
data class MenuItemV2DTO(
    val id: String? = null,
    val image: String? = null,
    val darkImage: String? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val showSubscribe: Boolean? = null,
    val items: List<MenuItemDTO>? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(): MenuItemV2Entity {
        // Only these two fields are checked, so null image or color fields pass through unchanged.
        if (id == null || showSubscribe == null) {
            throw DataIntegrityException(this)
        }

        return MenuItemV2Entity(
            id = id,
            image = image,
            darkImage = darkImage,
            backgroundColor = backgroundColor,
            backgroundDarkColor = backgroundDarkColor,
            showSubscribe = showSubscribe,
            items = items?.map { it.toEntity() } ?: emptyList()
        )
    }
}
