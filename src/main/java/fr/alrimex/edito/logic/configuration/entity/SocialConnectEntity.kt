/*
 * Three required booleans, one for each connect provider named by its field.
 */
package fr.alrimex.edito.logic.configuration.entity

import kotlinx.serialization.Serializable

@Serializable
data class SocialConnectEntity(
    val facebookEnabled: Boolean,
    val googleEnabled: Boolean,
    val cplusEnabled: Boolean
) : java.io.Serializable
