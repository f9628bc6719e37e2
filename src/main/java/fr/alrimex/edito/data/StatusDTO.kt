/*
 * Response status block; the code arrives as a string, parsed to an integer by ResultDTO.
 */
package fr.alrimex.edito.data

import kotlinx.serialization.Serializable

@Serializable
data class StatusDTO(
    val code: String?,
    val message: String?,
    val timestamp: String?
)
