/*
 * Maps each strategy constant to the request class that carries it out. Every request is built
 * from the same cache manager and JSON codec given by the caller.
 */
package cache.async

import cache.CacheRequest
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.serialization.json.Json

enum class StrategyType {
    CACHE_ONLY,
    CACHE_THEN_ASYNC,
    CACHE_WITH_ASYNC_FALLBACK,
    ASYNC_ONLY,
    ASYNC_WITH_CACHE_FALLBACK,
    NO_CACHE;

    /**
     * The when is exhaustive over the enum, so a new constant fails to compile until it gets a
     * request class here.
     */
    fun <T> createRequest(cacheManager: CacheManager, json: Json): CacheRequest<T> = when (this) {
        CACHE_ONLY -> CacheOnlyRequest(cacheManager, json)
        CACHE_THEN_ASYNC -> CacheThenNetworkRequest(cacheManager, json)
        CACHE_WITH_ASYNC_FALLBACK -> CacheWithNetworkFallbackRequest(cacheManager, json)
        ASYNC_ONLY -> NetworkOnlyRequest(cacheManager, json)
        ASYNC_WITH_CACHE_FALLBACK -> NetworkWithCacheFallbackRequest(cacheManager, json)
        NO_CACHE -> UncachedRequest(cacheManager, json)
    }
}
