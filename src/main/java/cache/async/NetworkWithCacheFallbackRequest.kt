/*
 * Tries the network flow from fetchNetwork first. The cache manager's fetch flow is collected only
 * after the network flow throws.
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
 * Loads the data from the network and falls back to the cache when the network load fails.
 */
class NetworkWithCacheFallbackRequest<T>(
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
        fetchNetwork(asyncBlock, key, serializer)
            .catch {
                // The network error is logged and replaced by the cache flow. Network items
                // emitted before the failure may therefore be followed by cached items, and a
                // cache error raised here is not caught.
                LogTags.report("Failed to load async data for '$key'", it)
                emitAll(cache.fetch(key, serializer, overwrite, expireSeconds))
            }
}
