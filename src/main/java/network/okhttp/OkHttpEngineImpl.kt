package network.okhttp

import httpengine.HttpEngine
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The engine for an [OkHttpConfig]: ktor's OkHttp engine, given the same client, settings and
 * cache size.
 */
internal class OkHttpEngineImpl(config: OkHttpConfig) : HttpEngine by OkHttp.create({
    proxy = config.proxy
    preconfigured = config.clientBuilder
    webSocketFactory = config.requestBuilder
    /**
     * Appended to ktor's builder steps and applied to the OkHttpClient.Builder when the client is
     * built.
     */
    config(config.configBlock)
    clientCacheSize = config.maxConnections2
})
