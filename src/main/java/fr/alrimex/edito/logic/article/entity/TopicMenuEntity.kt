/*
 * Describes one menu entry by its slug, URI, label, type and target, all of which are required
 * non-null strings.
 */
package fr.alrimex.edito.logic.article.entity

import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class TopicMenuEntity(
    val slug: String,
    val uri: String,
    val label: String,
    val type: String,
    val target: String,
) : java.io.Serializable
