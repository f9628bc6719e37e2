package app.dsl

import httpengine.HttpEngine
import io.ktor.client.engine.okhttp.OkHttp

/**
 * The engine for a [DslBuilder]: ktor's OkHttp engine with the builder's proxy.
 */
internal class HttpEngineImpl(builder: DslBuilder) : HttpEngine by OkHttp.create({
    /**
     * Read once, when the engine is created; later builder.proxy changes are not seen.
     */
    proxy = builder.proxy
})
