/*
 * Models a menu entry that can be serialized both with kotlinx.serialization and with Java
 * serialization, and that holds an optional tree of child entries. The visibleMenuItems getter
 * walks that tree and keeps only children whose visibility string resolves through
 * VisibilityChecker as visible. It rebuilds them as SimpleMenuItemEntity objects.
 */
package fr.alrimex.edito.logic.configuration.entity

import ads.VisibilityChecker
import visibility.VisibilityEnum
import java.io.Serializable

@kotlinx.serialization.Serializable
open class MenuItemEntity(
    val name: String,
    val type: Type,
    val links: List<String>,
    val visibility: String,
    val menuItems: List<MenuItemEntity>?,
    val parentName: String?
) : Serializable {

    enum class Type(val label: String) {
        LINK("link"),
        HEADER("header");

        companion object {
            /**
             * A null or unrecognised label falls back to LINK, so "footer" yields LINK just as
             * null does.
             */
            fun fromLabel(label: String?): Type {
                if (label == null) {
                    return LINK
                }
                return entries.firstOrNull { it.label == label } ?: LINK
            }
        }
    }

    // Children that are currently visible, recursively filtered, with this item's name as their parent
    val visibleMenuItems: List<SimpleMenuItemEntity>?
        get() = menuItems?.mapNotNull {
            val visibilityEnum = VisibilityEnum.fromValue(it.visibility)
            // A hidden child returns null and is dropped by mapNotNull before its own
            // visibleMenuItems is read, so its whole subtree disappears too; the tree is re-walked
            // on every access.
            if (VisibilityChecker.isVisible(visibilityEnum))
                // The parent is taken from the enclosing item's name, not from the child's stored
                // parentName.
                SimpleMenuItemEntity(
                    name = it.name,
                    type = it.type,
                    links = it.links,
                    visibleMenuItems = it.visibleMenuItems,
                    visibility = it.visibility,
                    parentName = this.name,
                )
            else null
        }

}
