/*
 * Decodes a menu call-to-action with its images, background colours and target url. Every field is
 * optional and is copied into MenuCtaEntity unchanged, so absent values stay null.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.logic.configuration.entity.MenuCtaEntity
import kotlinx.serialization.Serializable

@Serializable
data class MenuCtaDTO(
    val image: String? = null,
    val darkImage: String? = null,
    val backgroundColor: String? = null,
    val backgroundDarkColor: String? = null,
    val url: String? = null
) {
    fun toEntity(): MenuCtaEntity =
        MenuCtaEntity(
            image = image,
            darkImage = darkImage,
            backgroundColor = backgroundColor,
            backgroundDarkColor = backgroundDarkColor,
            url = url
        )
}
