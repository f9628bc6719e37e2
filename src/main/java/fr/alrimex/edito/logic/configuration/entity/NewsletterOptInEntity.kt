package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * value is the newsletter code sent to the trackers.
 */
@Serializable
data class NewsletterOptInEntity(
    val name: String,
    val value: String
) : java.io.Serializable
