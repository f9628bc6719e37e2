package fr.alrimex.edito.core.storage.cache

import app.log.LogTags
import cache.async.StrategyType
import cache.CacheMissException
import cache.CacheRequest
import cache.CacheResult
import cache.CacheStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import session.FeatureFlags

/**
 * Reads and writes values in [cache], keyed per signed-in user.
 *
 * - Values are stored wrapped in [CacheWrapper] (JSON) with a timestamp for TTL.
 * - TTLs are evaluated on read; expired entries are ignored.
 * - Writes and removals do nothing when [cache] is null.
 */
class CacheManager(
    private val cache: CacheStore?,
    private val json: Json
) {

    /** Fluent builder for specifying cache operation parameters */
    inner class CacheRequestBuilder<T>(private val key: String) {
        private var asyncBlock: (suspend () -> T)? = null
        private var strategy: CacheRequest<T>? = null
        private var timeToLive: Long? = null
        private var forceRefresh: Boolean = false
        private lateinit var serializer: KSerializer<T>
        /**
         * withStrategy and withAsyncBlock must be called first or this throws
         * NullPointerException; an unset serializer throws UninitializedPropertyAccessException.
         */
        fun execute(): Flow<T> {
            return strategy!!.load(asyncBlock!!, key, serializer, timeToLive, forceRefresh).map { it.data }
        }

        fun withAsyncBlock(asyncBlock: suspend () -> T): CacheRequestBuilder<T> {
            this.asyncBlock = asyncBlock
            return this
        }

        fun withSerializer(serializer: KSerializer<T>): CacheRequestBuilder<T> {
            this.serializer = serializer
            return this
        }

        fun withStrategy(strategyType: StrategyType): CacheRequestBuilder<T> {
            this.strategy = strategyType.createRequest(this@CacheManager, json)
            return this
        }

        fun withTimeToLive(timeToLive: Long?): CacheRequestBuilder<T> {
            this.timeToLive = timeToLive
            return this
        }
    }

    private fun prefixedKey(key: String): String {
        // With no signed-in user the template renders "null", so signed-out entries all share the
        // "null_" prefix.
        return "${FeatureFlags.user?.userId}_$key"
    }

    /** Validates cache freshness based on TTL and optional force refresh. */
    private fun checkValidity(wrapper: CacheWrapper<*>, forceRefresh: Boolean, ttl: Long?): Boolean {
        // A null ttl never expires. Example: cachedDate 1000, ttl 500 is valid while now < 1500.
        return ttl == null || forceRefresh || Clock.System.now().toEpochMilliseconds() < wrapper.cachedDate + ttl
    }

    suspend fun remove(key: String) {
        cache?.let {
            it.delete(prefixedKey(key))
        }
    }

    fun <T> request(key: String): CacheRequestBuilder<T> {
        return CacheRequestBuilder(key)
    }

    /** Fetch cached data for [key] if it exists and is valid according to TTL. */
    fun <T> fetch(
        key: String,
        serializer: KSerializer<T>,
        forceRefresh: Boolean,
        ttl: Long?
    ): Flow<CacheResult<T>> = flow {
        val cacheKey = prefixedKey(key)

        LogTags.debug("Looking in cache for $cacheKey with ttl $ttl")
        // A null store and an absent key both surface as CacheMissException, so callers treat them
        // the same.
        val cacheString = cache?.get(cacheKey) ?: throw CacheMissException()

        // Malformed JSON or a serializer mismatch throws from decodeFromString and propagates
        // through the flow.
        val cached = json.decodeFromString(CacheWrapper.serializer(serializer), cacheString)

        if (!checkValidity(cached, forceRefresh = forceRefresh, ttl = ttl)) {
            LogTags.warn("Cache was not found or invalid for $cacheKey")
            throw CacheMissException()
        }
        LogTags.warn("Cache was found and considered valid for $cacheKey")
        emit(CacheResult(fromCache = true, data = cached.data))
    }


    /** Cache or delete the provided [value] under [key]. Passing `null` removes the entry. */
    suspend fun <T> put(key: String, value: T?, serializer: KSerializer<T>) {
        cache?.let {
            val cacheKey = prefixedKey(key)

            if (value != null) {
                val wrapper = CacheWrapper<T>(
                    value,
                    Clock.System.now().toEpochMilliseconds()
                )
                cache.put(cacheKey, json.encodeToString(CacheWrapper.serializer(serializer), wrapper))
            } else {
                // remove() applies the prefix itself, so it takes the raw key, not cacheKey.
                remove(key)
            }
        }

    }
}
