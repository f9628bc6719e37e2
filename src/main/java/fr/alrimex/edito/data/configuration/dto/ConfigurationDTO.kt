/*
 * Top-level serializable configuration that gathers interface, opt-in, data and template parts and
 * turns them into one ConfigurationEntity, each part through its own toEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ConfigurationEntity
import kotlinx.serialization.Serializable

@Serializable
data class ConfigurationDTO(
    val userInterface: UserInterfaceDTO? = null,
    val userOptins: UserOptInsDTO? = null,
    val data: DataDTO? = null,
    val templates: List<TemplateDTO>? = null,
) {

    fun toEntity(): ConfigurationEntity {
        // Every part must be present before any of them is converted
        if (userInterface == null || userOptins == null || data == null || templates == null) {
            throw DataIntegrityException(this)
        }
        // After the check the parts smart-cast to non-null; an empty templates list gives an empty
        // list, and any exception from a nested toEntity propagates unchanged.
        return ConfigurationEntity(
            application = userInterface.toEntity(),
            settings = userOptins.toEntity(),
            partners = data.toEntity(),
            templates = templates.map { it.toEntity() },
        )
    }
}
