/*
 * Treats the network as a fallback for the cache. The base class's fetchNetwork flow is collected
 * only when the cache manager's fetch flow throws.
 */
package cache.async

import cache.CacheRequest
import cache.CacheResult
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.log.LogTags

/**
 * Loads the data from the cache and falls back to the network when the cache load fails.
 */
class CacheWithNetworkFallbackRequest<T>(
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
    ): Flow<CacheResult<T>> =
        this.cache.fetch(key, serializer, overwrite, expireSeconds)
            .catch {
                // The cache error is logged and not rethrown. A cache fetch that completes
                // normally never reaches this block.
                LogTags.report("Failed to load cached data from '$key'", it)
                // Items the cache emitted before failing have already been delivered, so
                // collectors may see cached items followed by network ones. A network failure here
                // reaches the collector.
                emitAll(fetchNetwork(asyncBlock, key, serializer))
            }
}
