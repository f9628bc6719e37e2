package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

/**
 * type is a HomeTarget value for the built-in tabs; any other type is a topic tab whose id names
 * its nav bar.
 */
@Serializable
data class TabBarEntity(
    val id: String,
    val key: String?,
    val type: String,
    val title: String
) : java.io.Serializable
