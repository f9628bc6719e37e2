/*
 * A carousel entry of the menu: a visibility string and its links.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class MenuCarouselItemEntity(
    val visibility: String,
    val links: List<String>
) : java.io.Serializable
