/*
 * A labelled link; TopicEntity.data holds a list of these.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class LinkEntity(
    val text: String,
    val url: String
) : java.io.Serializable
