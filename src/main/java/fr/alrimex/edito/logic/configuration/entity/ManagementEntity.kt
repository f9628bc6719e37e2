/*
 * Only an optional url, which defaults to null when the key is missing.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class ManagementEntity(
    val url: String? = null
) : java.io.Serializable
