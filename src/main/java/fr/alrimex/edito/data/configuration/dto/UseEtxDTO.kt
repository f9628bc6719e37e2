/*
 * Decodes an object that has no fields and maps it to an empty UseEtxEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.UseEtxEntity
import kotlinx.serialization.Serializable

@Serializable
class UseEtxDTO {
    fun toEntity(): UseEtxEntity = UseEtxEntity()
}
