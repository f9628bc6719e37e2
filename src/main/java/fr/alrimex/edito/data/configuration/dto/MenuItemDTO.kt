/*
 * Decodes a menu tree in which an item may hold child items of the same type, and converts it
 * recursively into MenuItemEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.MenuItemEntity
import kotlinx.serialization.Serializable
import visibility.VisibilityEnum

@Serializable
data class MenuItemDTO(
    val name: String? = null,
    val type: String? = null,
    val links: List<String>? = null,
    val visibility: String? = null,
    val items: List<MenuItemDTO>? = null
) {
    /**
     * Only name is required; children carry this item's name as their parent.
     */
    @Throws(DataIntegrityException::class)
    fun toEntity(parentName: String? = null): MenuItemEntity {
        if (name == null) {
            throw DataIntegrityException(this)
        }

        // A missing items list stays null rather than empty. A child without a name throws and
        // fails its whole parent. An unset visibility becomes the EVERYONE name.
        return MenuItemEntity(
            name = name,
            type = MenuItemEntity.Type.fromLabel(type),
            links = links ?: emptyList(),
            visibility = visibility ?: VisibilityEnum.EVERYONE.name,
            menuItems = items?.map { it.toEntity(name) },
            parentName = parentName
        )
    }
}
