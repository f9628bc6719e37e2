/*
 * Drains a call's response channel into a byte array and returns a BufferedHttpCall that replays
 * those bytes, keeping the original client, request and response metadata.
 */
@file:JvmName("HttpCallExecutor")

package httpcall

import io.ktor.client.call.HttpClientCall
import io.ktor.util.InternalAPI
import io.ktor.utils.io.core.readBytes

@OptIn(InternalAPI::class)
suspend fun executeAndCapture(
    originalCall: HttpClientCall,
): HttpClientCall {
    // Read the whole response body into memory
    val originalChannel = originalCall.response.content
    // This suspends until the channel ends, and afterwards the original content channel is used
    // up.
    val bodyBytes = originalChannel.readRemaining().readBytes()

    return BufferedHttpCall(
        client = originalCall.client,
        request = originalCall.request,
        response = originalCall.response,
        responseBody = bodyBytes
    )
}
