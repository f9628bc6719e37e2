/*
 * Serializable holder for optional message and code; absent fields decode as null.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserDisconnectionDTO(
    val message: String? = null,
    val code: String? = null
)
