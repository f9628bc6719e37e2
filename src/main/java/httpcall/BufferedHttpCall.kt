package httpcall

import httpcall.a_2
import io.ktor.utils.io.ByteReadChannel

class BufferedHttpCall(
    client: fk.a_2,
    request: rk.b_2,
    response: sk.c_2,
    private val responseBody: ByteArray,
) : a_2(client) {

    private val bodyReady: Boolean = true

    /**
     * Both wrappers point back to this call.
     */
    init {
        i(RequestWrapper(this, request))
        j(BufferedHttpResponse(this, responseBody, response))
    }

    override fun b(): Boolean = bodyReady

    /**
     * Each read gets a fresh channel over the same bytes, so the body can be read more than once.
     */
    override suspend fun g(): ByteReadChannel = ByteReadChannel(responseBody)
}
