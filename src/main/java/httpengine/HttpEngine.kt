package httpengine

import app.dsl.DslBuilder

typealias HttpEngine = io.ktor.client.engine.HttpClientEngine

typealias NetworkClient = io.ktor.client.HttpClient

/**
 * Builds an engine from a configuration block. An implementation overrides one of the two; a
 * [DslBuilder] is an [EngineConfig] with no settings of its own.
 */
interface DslBuilderProvider {

    fun create(block: EngineConfig.() -> Unit): HttpEngine = build(block)

    /**
     * build ignores its block. If neither method is overridden, the two call each other without
     * end.
     */
    fun build(block: DslBuilder.() -> Unit): HttpEngine = create {}
}
