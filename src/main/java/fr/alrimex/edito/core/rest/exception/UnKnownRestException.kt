/*
 * Wraps an ErrorType and an optional message in a serializable exception.
 */
package fr.alrimex.edito.core.rest.exception

import app.error.ErrorType
import kotlinx.serialization.Serializable

@Serializable
data class UnKnownRestException(
    val type: ErrorType,
    override val message: String?,
) : Exception(message)
