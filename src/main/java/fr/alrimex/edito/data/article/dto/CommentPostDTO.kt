/*
 * Serializable comment id and status pair; both are nullable and default to null when absent from
 * input.
 */
package fr.alrimex.edito.data.article.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommentPostDTO(
    @SerialName("comment_id")
    val commentId: String? = null,
    @SerialName("comment_status")
    val commentStatus: String? = null
)
