package fr.alrimex.edito.logic.article.entity

import serializer.InstantSerializer
import java.time.Instant
import kotlinx.serialization.Serializable as KSerializable

@KSerializable
data class LiveItemEntity(
    val id: String,
    val title: String,
    @KSerializable(with = InstantSerializer::class)
    val instant: Instant
) : java.io.Serializable
