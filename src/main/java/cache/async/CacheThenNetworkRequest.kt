/*
 * Chains the cache manager's fetch flow with the base class's fetchNetwork. A collector can
 * therefore receive a cached CacheResult followed by a fresh network one.
 */
package cache.async

import cache.CacheRequest
import cache.CacheResult
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.onCompletion
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import app.log.LogTags

/**
 * Emits the cached data (only logging cache errors), then always emits the network data
 * once the cache flow has completed.
 */
class CacheThenNetworkRequest<T>(
    private val cacheManager: CacheManager,
    private val json: Json,
) : CacheRequest<T>(cacheManager, json) {
    override val cache: CacheManager
        get() = cacheManager

    /**
     * The order matters. Because catch comes before onCompletion, a cache error is logged and
     * swallowed, and onCompletion then runs as a normal completion that still appends the network
     * flow.
     */
    override fun load(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        expireSeconds: Long?,
        overwrite: Boolean,
    ): Flow<CacheResult<T>> = cache.fetch(key, serializer, overwrite, expireSeconds)
        .catch { error ->
            LogTags.report("Failed to load cached data from '$key'", error)
        }.onCompletion {
            // overwrite and expireSeconds are not passed to fetchNetwork, and network errors are
            // not caught, so they propagate to the collector.
            emitAll(fetchNetwork(asyncBlock, key, serializer))
        }
}
