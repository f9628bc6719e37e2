package httpcall

import io.ktor.client.request.HttpRequest

/**
 * Forwards everything to the original request except call, which is the buffered call.
 */
class RequestWrapper(
    override val call: BufferedHttpCall,
    origin: HttpRequest
) : HttpRequest by origin
