/*
 * One comment of an article with its replies nested in children; CommentAdapter lists replies only
 * one level deep and shows none deeper.
 */
package fr.alrimex.edito.logic.article.entity

import fr.alrimex.edito.logic.user.entity.AvatarEntity
import serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class CommentEntity(
    val avatar: AvatarEntity?,
    val commentId: String,
    @KSerializable(with = InstantSerializer::class)
    val depositDate: Instant,
    val pseudo: String,
    val text: String,
    val children: List<CommentEntity>
) : java.io.Serializable
