/*
 * Tests which values CacheManager's request builder emits for each strategy, with String values
 * under one key and a real CacheStore kept in the Robolectric cache directory. Each test seeds the
 * key with put where it needs a stored value. It then calls load, which builds a request with a
 * block, strategy, time-to-live and serializer and collects every emitted value into a list. A
 * later CACHE_ONLY read shows what a strategy left stored.
 */
package cache

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.injection.getJson
import cache.async.StrategyType
import fr.alrimex.edito.core.storage.cache.CacheManager
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.serializer
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.LoyaltyPrefsStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CacheStrategyTest {

    /**
     * Rebuilt in setUp before every test.
     */
    private lateinit var cache: CacheManager

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        LoyaltyPrefsStore.init(context)
        CacheStore.CacheSetup.setup(context.cacheDir)
        cache = CacheManager(CacheStore(), getJson())
    }

    /**
     * Blocks until the flow completes and returns the emitted values in order. A null ttl sets no
     * time-to-live. The block is the asynchronous source, so a block that throws shows whether a
     * strategy called it.
     */
    private fun load(strategy: StrategyType, ttl: Long?, block: suspend () -> String) = runBlocking {
        cache.request<String>("topic/home")
            .withAsyncBlock(block)
            .withStrategy(strategy)
            .withTimeToLive(ttl)
            .withSerializer(String.serializer())
            .execute()
            .toList()
    }

    @Test
    fun cacheThenNetworkEmitsCachedThenFreshAndStoresFresh() {
        runBlocking { cache.put("topic/home", "cached", String.serializer()) }

        assertEquals(listOf("cached", "fresh"), load(StrategyType.CACHE_THEN_ASYNC, null) { "fresh" })
        // The block would throw if called, so getting fresh proves the CACHE_THEN_ASYNC run above
        // wrote its fetched value over the cached one.
        assertEquals(listOf("fresh"), load(StrategyType.CACHE_ONLY, null) { error("not called") })
    }

    @Test
    fun expiredEntryIsSkipped() {
        runBlocking { cache.put("topic/home", "cached", String.serializer()) }
        // The 5 ms sleep must outlast the time-to-live of 1 passed below, so the stored entry
        // counts as expired and only the fetched value is emitted.
        Thread.sleep(5)

        assertEquals(listOf("fresh"), load(StrategyType.CACHE_THEN_ASYNC, 1) { "fresh" })
    }

    @Test
    fun networkWithCacheFallbackFallsBackOnError() {
        runBlocking { cache.put("topic/home", "cached", String.serializer()) }

        // The block throws, and this strategy emits the stored value instead of passing the error
        // on.
        assertEquals(listOf("cached"), load(StrategyType.ASYNC_WITH_CACHE_FALLBACK, null) { throw IllegalStateException("offline") })
    }

    /**
     * Nothing is stored under the key in this test, so CACHE_ONLY fails the flow, and toList
     * rethrows the exception out of runBlocking.
     */
    @Test(expected = CacheMissException::class)
    fun cacheOnlyMissFails() {
        load(StrategyType.CACHE_ONLY, null) { "fresh" }
    }
}
