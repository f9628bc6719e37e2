/*
 * The simplest strategy: load wraps asyncBlock in a cold flow that emits exactly one CacheResult
 * with fromCache set to false.
 */
package cache.async

import cache.CacheRequest
import cache.CacheResult
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * Runs the async block directly and emits its result without going through the cache.
 */
class UncachedRequest<T>(
    private val cacheManager: CacheManager,
    private val json: Json,
) : CacheRequest<T>(cacheManager, json) {
    override val cache: CacheManager
        get() = cacheManager

    override fun load(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        expireSeconds: Long?,
        overwrite: Boolean,
    ): Flow<CacheResult<T>> = flow {
        // The block runs only when the flow is collected, once for each collection. key,
        // serializer, expireSeconds and overwrite are unused, and no cache call is made.
        val result = asyncBlock()
        emit(
            CacheResult(
                fromCache = false,
                data = result
            )
        )
    }
}
