/*
 * Pairs a value with a flag telling whether it came from the cache.
 */
package cache

data class CacheResult<T>(
    val fromCache: Boolean,
    val data: T,
)
