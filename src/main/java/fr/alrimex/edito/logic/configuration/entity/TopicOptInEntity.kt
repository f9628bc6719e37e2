/*
 * A topic offered for opt-in, named and addressed by its path.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class TopicOptInEntity(
    val name: String,
    val path: String
) : java.io.Serializable
