/*
 * Holds one serialized comment with its nested replies and turns it into a CommentEntity.
 * Conversion rejects records missing required fields, converts each reply recursively, reverses
 * reply order and drops replies whose pseudo is in the blocked list.
 */
package fr.alrimex.edito.data.article.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.article.entity.CommentEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import fr.alrimex.edito.data.user.dto.AvatarDTO
import util.DateUtils

@Serializable
data class CommentDTO(
    @SerialName("avatar")
    val avatar: AvatarDTO? = null,
    @SerialName("children")
    val children: List<CommentDTO>? = null,
    @SerialName("comment_id")
    val commentId: String? = null,
    @SerialName("deposit_date")
    val depositDate: String? = null,
    @SerialName("pseudo")
    val pseudo: String? = null,
    @SerialName("text")
    val text: String? = null
) {

    @Throws(DataIntegrityException::class)
    fun toEntity(blockedUserPseudos: List<String>): CommentEntity {
        return when {
            // Any null among these five fields throws DataIntegrityException carrying this DTO;
            // avatar alone may be null, and an empty children list passes.
            depositDate == null ||
                    commentId == null ||
                    pseudo == null ||
                    text == null ||
                    children == null -> throw DataIntegrityException(this)
            else -> CommentEntity(
                avatar = avatar?.toEntity(),
                commentId = commentId,
                depositDate = DateUtils.parse(depositDate),
                pseudo = pseudo,
                text = text.replace("<br />", ""),
                // replies from blocked users are left out
                children = (children.reversed().map {
                    // The same blocked list is passed down, so a missing field at any depth fails
                    // the whole conversion; children [a, b, c] become [c, b, a] before blocked
                    // replies are removed.
                    it.toEntity(blockedUserPseudos)
                }).filterNot { blockedUserPseudos.contains(it.pseudo) }

            )
        }
    }
}
