package httpcall

import app.time.b_2
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Job
import sk.c_2
import vk.k_2
import vk.u_2
import vk.v_2
import kotlin.coroutines.CoroutineContext

class BufferedHttpResponse(
    private val call: BufferedHttpCall,
    body: ByteArray,
    origin: c_2
) : c_2() {

    /**
     * These values are read from the original response once, at construction.
     */
    private val status: v_2 = origin.e()
    private val version: u_2 = origin.g()
    private val requestTime: b_2 = origin.c()
    private val responseTime: b_2 = origin.d()
    private val headers: k_2 = origin.a()

    /**
     * The added Job replaces any job in the original context, so this response has its own.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext + Job()

    /**
     * This single channel is shared, so once it has been read it is used up, unlike
     * BufferedHttpCall.g.
     */
    private val content: ByteReadChannel = ByteReadChannel(body)

    override fun a(): k_2 = headers

    override fun b(): ByteReadChannel = content

    override fun c(): b_2 = requestTime

    override fun d(): b_2 = responseTime

    override fun e(): v_2 = status

    override fun g(): u_2 = version

    override fun F(): BufferedHttpCall = call
}
