/*
 * Answers only from the cache. load ignores asyncBlock and returns the cache manager's fetch flow
 * for the key, so the network is never contacted.
 */
package cache.async

import cache.CacheRequest
import cache.CacheResult
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class CacheOnlyRequest<T>(
    private val cacheManager: CacheManager,
    private val json: Json,
) : CacheRequest<T>(cacheManager, json) {
    override val cache: CacheManager
        get() = cacheManager

    /**
     * The key, serializer, overwrite and expireSeconds go straight to fetch. Errors from that flow
     * are not caught here, so they reach the collector.
     */
    override fun load(
        asyncBlock: suspend () -> T,
        key: String,
        serializer: KSerializer<T>,
        expireSeconds: Long?,
        overwrite: Boolean,
    ): Flow<CacheResult<T>> = cache.fetch(key, serializer, overwrite, expireSeconds)
}
