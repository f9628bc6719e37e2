/*
 * Pairs a base URL with an auto-login URL, both required when decoding.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class AutoLoginEntity(
    val baseUrl: String,
    val autoLoginUrl: String
) : java.io.Serializable
