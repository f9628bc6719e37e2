/*
 * Serializable error body whose "Erreur1" JSON key maps to the nullable error property.
 */
package fr.alrimex.edito.data.user.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserPostErrorDTO(
    @SerialName("Erreur1")
    val error: String? = null
)
