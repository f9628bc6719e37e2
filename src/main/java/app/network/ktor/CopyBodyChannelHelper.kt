package app.network.ktor

import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.copyAndClose
import io.ktor.utils.io.writer
import kotlinx.coroutines.CoroutineScope
import io.ktor.client.request.HttpRequestData as HttpRequest
import io.ktor.util.PlatformUtils

/**
 * Copies [input] into a channel whose socket timeouts are mapped for [request];
 * returns [input] itself when copying is skipped.
 */
fun CoroutineScope.copyBody(
    input: ByteReadChannel,
    request: HttpRequest
): ByteReadChannel {
    // When skipped, the caller gets the original channel without timeout mapping.
    if (PlatformUtils.IS_NATIVE) return input
    val output = createExceptionHandler(request)
    writer(channel = output) {
        try {
            input.copyAndClose(output)
        } catch (err: Throwable) {
            // On failure the source is cancelled with the same error.
            input.cancel(err)
        }
    }
    return output
}
