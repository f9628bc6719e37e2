/*
 * Reply to a password reset request, holding only an optional message.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class ResetPasswordDTO(
    val message: String? = null
)
