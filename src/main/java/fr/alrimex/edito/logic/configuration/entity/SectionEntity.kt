package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * id is the push tag the section's toggle sets.
 */
@Serializable
data class SectionEntity(
    val id: String,
    val name: String
) : java.io.Serializable
