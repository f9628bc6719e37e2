/*
 * The menu's cta: image and background colour strings for light and dark modes, plus a url, each
 * nullable.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class MenuCtaEntity(
    val image: String?,
    val darkImage: String?,
    val backgroundColor: String?,
    val backgroundDarkColor: String?,
    val url: String?
) : java.io.Serializable
