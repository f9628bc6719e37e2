/*
 * Three contact strings of the configuration, all required; UserOptInsEntity holds one.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class ContactsEntity(
    val marketingContact: String,
    val techContact: String,
    val deskContact: String
) : java.io.Serializable
