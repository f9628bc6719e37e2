/*
 * Decodes a promotion that has no fields and maps it to an empty PromotionEntity.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.PromotionEntity
import kotlinx.serialization.Serializable

@Serializable
class PromotionDTO {
    fun toEntity(): PromotionEntity = PromotionEntity()
}
