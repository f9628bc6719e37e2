/*
 * A named group of newsletters; NewslettersActivity flattens every group's optins into one list.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class NewsletterOptinSectionEntity(
    val name: String,
    val optins: List<NewsletterOptInEntity> = emptyList()
) : java.io.Serializable
