/*
 * EngineConfig with nothing added; HttpEngineImpl reads its proxy.
 */
package app.dsl

import httpengine.EngineConfig

class DslBuilder : EngineConfig()
