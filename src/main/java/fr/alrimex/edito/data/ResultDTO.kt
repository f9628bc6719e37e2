/*
 * Wraps a REST response body with its status and turns failures into exceptions, checking the
 * status message key first, then the status code.
 */
package fr.alrimex.edito.data

import fr.alrimex.edito.core.rest.exception.KnownRestException
import fr.alrimex.edito.data.article.dto.CommentPostDTO
import fr.alrimex.edito.data.user.dto.ResetPasswordDTO
import fr.alrimex.edito.data.user.dto.ResultUserDTO
import fr.alrimex.edito.data.user.dto.UserDisconnectionDTO
import io.ktor.http.HttpStatusCode
import kotlinx.serialization.Serializable

@Serializable
data class ResultDTO<T>(
    val status: StatusDTO,
    val response: T
) {

    fun getOrThrow(): T {
        // Only these four body types supply a message to the exception; any other body passes
        // null.
        val messageRest = when (val r = response) {
            is ResultUserDTO -> r.message
            is ResetPasswordDTO -> r.message
            is CommentPostDTO -> r.commentStatus
            is UserDisconnectionDTO -> r.message
            else -> null
        }
        // A non-null exception from the message key is thrown even when the code is 200.
        KnownRestException.fromStatusKey(status.message, messageRest)?.let {
            throw it
        }

        // A missing code or any value but 200 throws; a non-numeric code makes toInt throw
        // NumberFormatException.
        if (status.code == null || status.code.toInt() != HttpStatusCode.OK.value) {
            throw KnownRestException.fromStatusCode(status.code?.toInt(), messageRest)
        }

        return response
    }
}
