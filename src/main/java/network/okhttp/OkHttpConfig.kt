package network.okhttp

import httpengine.EngineConfig
import okhttp3.OkHttpClient
import pn.h0_2

class OkHttpConfig : EngineConfig() {
    var clientBuilder: OkHttpClient? = null
    var requestBuilder: h0_2.a_2? = null
    /**
     * This is the default builder block. Assigning a new block replaces all three default
     * settings.
     */
    var configBlock: (OkHttpClient.Builder.() -> Unit) = {
        j(false)
        k(false)
        S(true)
    }
    var maxConnections2: Int = 10
}
