package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

/**
 * user is null when nobody is logged in.
 */
@Serializable
data class ResultUserDTO(
    val message: String? = null,
    val user: UserDTO? = null
)
