/*
 * Pairs an optional video title with its HTML embed markup, which is always required.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class VideoEntity(
    val title: String?,
    val htmlEmbed: String,
) : java.io.Serializable
