/*
 * Builds an engine by running the caller's block on a fresh OkHttpConfig, then passing that config
 * to OkHttpEngineImpl.
 */
package network.okhttp

import httpengine.DslBuilderProvider
import httpengine.EngineConfig
import httpengine.HttpEngine

object OkHttpEngine : DslBuilderProvider {
    override fun create(block: EngineConfig.() -> Unit): HttpEngine {
        val engineConfig = OkHttpConfig()
        block.invoke(engineConfig)
        return OkHttpEngineImpl(engineConfig)
    }
    
}
