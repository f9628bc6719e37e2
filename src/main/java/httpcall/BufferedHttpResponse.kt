/*
 * Presents a buffered body as a Ktor HttpResponse. Status, version, timings and headers are copied
 * from the original response, and the copy gets a coroutine context with its own job.
 */
package httpcall

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class BufferedHttpResponse(
    override val call: BufferedHttpCall,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {

    override val status: HttpStatusCode = origin.status
    override val version: HttpProtocolVersion = origin.version
    override val requestTime: GMTDate = origin.requestTime
    override val responseTime: GMTDate = origin.responseTime
    override val headers: Headers = origin.headers

    /**
     * Adding a new Job puts it in place of the origin's Job element, so this response's lifecycle
     * is not tied to the original response's job.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + Job()

    /**
     * This single channel is shared, so once it has been read it is used up, unlike
     * BufferedHttpCall.getResponseContent.
     */
    @InternalAPI
    override val content: ByteReadChannel = ByteReadChannel(body)

}
