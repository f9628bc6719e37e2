package network.okhttp

import io.ktor.client.plugins.ConnectTimeoutException
import io.ktor.client.plugins.SocketTimeoutException
import io.ktor.client.request.HttpRequestData as RequestData
import java.io.IOException

internal object NetworkErrors {

    /**
     * A socket timeout becomes ktor's connect or socket timeout for [requestData]; any other
     * failure is passed on as it is.
     */
    fun wrap(requestData: RequestData, origin: IOException): Throwable = when {
        // Only java.net.SocketTimeoutException is converted.
        origin !is java.net.SocketTimeoutException -> origin
        // The word "connect" in the message, in any case, marks a connect timeout. Other socket
        // timeouts, including ones with no message, become socket timeouts.
        origin.message?.contains("connect", ignoreCase = true) == true -> ConnectTimeoutException(requestData, origin)
        else -> SocketTimeoutException(requestData, origin)
    }
}
