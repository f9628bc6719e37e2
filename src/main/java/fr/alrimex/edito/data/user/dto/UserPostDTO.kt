/*
 * Serializable response wrapping an optional errors object, null when the field is absent.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.Serializable

@Serializable
data class UserPostDTO(
    val errors: UserPostErrorDTO? = null
)
