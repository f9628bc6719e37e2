package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * A null slug never matches a lookup; aliases are further slugs served by the same blocks.
 */
@Serializable
data class TemplateEntity(
    val slug: String?,
    val aliases: List<String>?,
    val pageSize: Int?,
    val blocks: List<BlockEntity>,
    val isReplaceByTopic: Boolean = true
) : java.io.Serializable
