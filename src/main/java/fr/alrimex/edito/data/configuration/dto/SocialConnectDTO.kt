/*
 * Decodes which social login providers are switched on. toEntity turns each nullable flag into a
 * plain boolean on SocialConnectEntity, using false for an absent flag.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.SocialConnectEntity
import kotlinx.serialization.Serializable

/**
 * An absent flag hides its login button.
 */
@Serializable
data class SocialConnectDTO(
    val facebook: Boolean? = null,
    val google: Boolean? = null,
    val cplus: Boolean? = null
) {
    fun toEntity(): SocialConnectEntity =
        SocialConnectEntity(
            facebookEnabled = facebook ?: false,
            googleEnabled = google ?: false,
            cplusEnabled = cplus ?: false
        )
}
