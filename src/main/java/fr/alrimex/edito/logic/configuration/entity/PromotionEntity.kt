package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * Promotions are stored but never read back, so no field is kept.
 */
@Serializable
class PromotionEntity : java.io.Serializable
