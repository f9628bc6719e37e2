/*
 * A nav bar with its id, optional light and dark logo urls, and a topics list that can be
 * reassigned after creation. The companion builds one from NavBarItemEntity items, converting each
 * with toTopicEntity.
 */
package fr.alrimex.edito.logic.configuration.entity

import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import kotlinx.serialization.Serializable

@Serializable
data class NavBarItemV2Entity(
    val id: String,
    val logoUrl: String?,
    val logoUrlDark: String?,
    var topics: List<CustomizationTopicEntity>
) : java.io.Serializable {

    /**
     * Holds the one id that the code itself assigns, the one used by from.
     */
    enum class Id(val value: String) {
        DEFAULT("DEFAULT")
    }

    companion object {
        // The legacy nav bar becomes the DEFAULT item, without logos
        fun from(navBar: List<NavBarItemEntity>): NavBarItemV2Entity =
            NavBarItemV2Entity(Id.DEFAULT.value, null, null, navBar.map { it.toTopicEntity() })
    }
}
