/*
 * Decodes one tab bar entry. toEntity requires id, type and title and throws
 * DataIntegrityException at the first missing one, in that order. key may stay null.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.TabBarEntity
import kotlinx.serialization.Serializable

@Serializable
data class TabBarDto(
    val id: String? = null,
    val key: String? = null,
    val type: String? = null,
    val title: String? = null
) {
    @Throws(DataIntegrityException::class)
    fun toEntity(): TabBarEntity =
        TabBarEntity(
            id = id ?: throw DataIntegrityException(this),
            key = key,
            type = type ?: throw DataIntegrityException(this),
            title = title ?: throw DataIntegrityException(this)
        )
}
