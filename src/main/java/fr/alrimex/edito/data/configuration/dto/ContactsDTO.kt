/*
 * Serializable contact set with optional marketing, tech and desk values; toEntity maps them onto
 * ContactsEntity fields with Contact-suffixed names.
 */
package fr.alrimex.edito.data.configuration.dto

import fr.alrimex.edito.data.DataIntegrityException
import fr.alrimex.edito.logic.configuration.entity.ContactsEntity
import kotlinx.serialization.Serializable

@Serializable
data class ContactsDTO internal constructor(
    val marketing: String? = null,
    val tech: String? = null,
    val desk: String? = null
) {

    /**
     * The first missing value, checked marketing then tech then desk, throws with this DTO
     * attached.
     */
    @Throws(DataIntegrityException::class)
    internal  fun toEntity(): ContactsEntity =
        ContactsEntity(
            marketingContact = marketing ?: throw DataIntegrityException(this),
            techContact = tech ?: throw DataIntegrityException(this),
            deskContact = desk ?: throw DataIntegrityException(this)
        )
}
