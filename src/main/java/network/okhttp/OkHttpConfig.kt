/*
 * Holds OkHttp engine settings; by default configBlock turns off HTTP and SSL redirect following
 * and turns on retry after connection failure.
 */
package network.okhttp

import httpengine.EngineConfig
import okhttp3.OkHttpClient
import okhttp3.WebSocket

class OkHttpConfig : EngineConfig() {
    var clientBuilder: OkHttpClient? = null
    var requestBuilder: WebSocket.Factory? = null
    var configBlock: (OkHttpClient.Builder.() -> Unit) = {
        followRedirects(false)
        followSslRedirects(false)
        retryOnConnectionFailure(true)
    }
    var maxConnections2: Int = 10
}
