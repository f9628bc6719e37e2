package app.network.ktor

import io.ktor.utils.io.ByteChannel
import io.ktor.client.request.HttpRequestData as HttpRequest
import io.ktor.client.utils.unwrapCancellationException as unwrap
import java.net.SocketTimeoutException

/** Channel whose socket timeout errors are mapped to errors tied to [request]. */
fun createExceptionHandler(request: HttpRequest): ByteChannel {
    return ByteChannel {
        // Only a socket timeout, after unwrapping, is replaced. Any other cause, including null,
        // passes through unchanged.
        if (it != null && it.unwrap() is SocketTimeoutException) {
            io.ktor.client.plugins.SocketTimeoutException(request, it)
        } else {
            it
        }
    }
}
