package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * A named group of push sections, shown as one title followed by a toggle per section.
 */
@Serializable
data class PushOptInEntity(
    val name: String,
    val sections: List<SectionEntity> = emptyList()
) : java.io.Serializable
