package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * A menu item as shown: its children are already filtered for the current user.
 */
@Serializable
data class SimpleMenuItemEntity(
    val name: String,
    val type: MenuItemEntity.Type,
    val links: List<String>,
    val visibleMenuItems: List<SimpleMenuItemEntity>?,
    val visibility: String,
    val parentName: String?
) : java.io.Serializable
