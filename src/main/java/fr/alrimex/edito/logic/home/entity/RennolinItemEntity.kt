/*
 * Holds a named item with its URL and publication date; LocalDateSerializer encodes the LocalDate
 * for kotlinx.serialization.
 */
package fr.alrimex.edito.logic.home.entity

import kotlinx.serialization.Serializable
import serializer.LocalDateSerializer
import java.time.LocalDate

@Serializable
data class RennolinItemEntity(
    val name: String,
    @Serializable(with = LocalDateSerializer::class)
    val publicationDate: LocalDate,
    val url: String
) : java.io.Serializable
