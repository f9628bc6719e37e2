/*
 * Bridges OkHttp's asynchronous Callback to a suspended coroutine: a received Response resumes the
 * continuation with it, and an IOException resumes it with the exception returned by
 * NetworkErrors.wrap for the request data.
 */
package network.okhttp

import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import io.ktor.client.request.HttpRequestData as RequestData
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** OkHttp wrapper for [Callback] to retrieve [Response] as a [CancellableContinuation].*/
internal class OkHttpCallback(
    private val requestData: RequestData,
    private val continuation: CancellableContinuation<Response>
) : Callback {

    override fun onResponse(call: Call, response: Response) {
        // cancelled? don't resume continuation again
        if (!call.isCanceled()) {
            continuation.resume(response)
        }
    }

    override fun onFailure(call: Call, e: IOException) {
        // A cancelled continuation has already completed, so a failure arriving after cancellation
        // is dropped instead of being resumed.
        if (continuation.isCancelled) {
            return
        }

        continuation.resumeWithException(NetworkErrors.wrap(requestData, e))
    }
}
