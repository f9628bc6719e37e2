/*
 * Runs the configuration block on a fresh DslBuilder, then wraps the configured builder in
 * HttpEngineImpl.
 */
package app.dsl

import httpengine.DslBuilderProvider
import httpengine.HttpEngine

object DslFactory : DslBuilderProvider {

    override fun build(block: DslBuilder.() -> Unit): HttpEngine {
        val builder = DslBuilder()
        builder.block()
        return HttpEngineImpl(builder)
    }
}
