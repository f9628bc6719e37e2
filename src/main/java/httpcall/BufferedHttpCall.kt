/*
 * Wraps a response body that has already been read into a Ktor client call whose request and
 * response both point back to this call, so the body can be received more than once.
 */
package httpcall

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.util.InternalAPI
import io.ktor.utils.io.ByteReadChannel

class BufferedHttpCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray,
) : HttpClientCall(client) {

    private val bodyReady: Boolean = true

    init {
        this.request = RequestWrapper(this, request)
        this.response = BufferedHttpResponse(this, responseBody, response)
    }

    override val allowDoubleReceive: Boolean get() = bodyReady

    /**
     * Each call builds a new channel over the same bytes, which is what lets allowDoubleReceive
     * stay true.
     */
    @OptIn(InternalAPI::class)
    override suspend fun getResponseContent(): ByteReadChannel = ByteReadChannel(responseBody)
}
