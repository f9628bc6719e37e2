/*
 * Base for cache loading strategies. load combines the entry cached under a key with a fetch block
 * into a flow of CacheResult. fetchNetwork gives subclasses the fetch-then-store path.
 */
package cache

import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * One loading strategy: how the cached entry under a key and the async block are combined.
 */
abstract class CacheRequest<T>(cacheManager: CacheManager, json: Json) {

    /**
     * Subclasses supply the cache, and fetchNetwork writes through it.
     */
    abstract val cache: CacheManager

    abstract fun load(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        expireSeconds: Long?,
        overwrite: Boolean,
    ): Flow<CacheResult<T>>

    protected fun fetchNetwork(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
    ): Flow<CacheResult<T>> = flow {
        // Runs only when the flow is collected. The value is stored before it is emitted, so
        // collectors get it after the cache holds it. A failing block or put ends the flow with
        // that exception, and nothing is emitted.
        val value = asyncBlock()
        cache.put(key, value, serializer)
        emit(CacheResult(fromCache = false, data = value))
    }
}
