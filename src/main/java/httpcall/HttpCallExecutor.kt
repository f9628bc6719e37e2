@file:JvmName("HttpCallExecutor")

package httpcall

import httpcall.a_2
import kl.c

suspend fun executeAndCapture(
    originalCall: a_2,
): a_2 {
    // Read the whole response body into memory
    val originalChannel = originalCall.e().b()
    // The original channel is drained here, so afterwards only the returned call carries the body.
    val bodyBytes = originalChannel.readRemaining().c()

    return BufferedHttpCall(
        client = originalCall.c(),
        request = originalCall.d(),
        response = originalCall.e(),
        responseBody = bodyBytes
    )
}
