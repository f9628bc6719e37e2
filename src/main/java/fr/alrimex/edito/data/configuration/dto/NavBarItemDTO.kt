/*
 * Carries a name and topic path from serialized configuration and converts them into a
 * CustomizationTopicEntity or a NavBarItemEntity. Both conversions reject a record that lacks
 * either field.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.NavBarItemEntity
import fr.alrimex.edito.logic.user.entity.CustomizationTopicEntity
import kotlinx.serialization.Serializable

@Serializable
data class NavBarItemDTO(
    val name: String? = null,
    val topicPath: String? = null
) {
    @Throws(DataIntegrityException::class)
    fun toCustomizationTopic(): CustomizationTopicEntity {
        if (name == null || topicPath == null) {
            throw DataIntegrityException(this)
        }

        // The last three arguments are fixed, so every topic built here gets the same false, -1
        // and true values.
        return CustomizationTopicEntity(name, topicPath, false, -1, true)
    }

    @Throws(DataIntegrityException::class)
    fun toEntity(): NavBarItemEntity {
        if (name == null || topicPath == null) {
            throw DataIntegrityException(this)
        }

        return NavBarItemEntity(name, topicPath)
    }
}
