/*
 * Serializable name and value pair, both optional, with no conversion.
 */
package fr.alrimex.edito.data.configuration.dto

import kotlinx.serialization.Serializable

@Serializable
data class ContentItemDTO internal constructor(
    val name: String? = null,
    val value: String? = null
) {

}
