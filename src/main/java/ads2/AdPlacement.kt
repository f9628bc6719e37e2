/*
 * Builds the ad machinery for a placement in the background as soon as it is constructed. One
 * coroutine loads ads3.AdLoader, one fetches advertising ids and one creates this placement's
 * AdLoader. Only the last two are kept as Jobs, and subclasses reach the loader through
 * awaitAdLoader, which suspends until both have finished.
 */
package ads2

import android.content.Context
import advertising.AdvertisingIdProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import app.scheduler.DispatcherProvider
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.utils.logger.TeadsLog
import tv.teads.sdk.utils.sumologger.SumoLogger

abstract class AdPlacement(
    protected val context: Context,
    protected val placementSettings: AdPlacementSettings,
    protected val bridges: Bridges,
    protected val logger: SumoLogger?,
) {
    /**
     * Null until the adLoaderJob coroutine assigns it, and read only through awaitAdLoader once
     * that job has been joined.
     */
    private var adLoader: AdLoader? = null

    companion object {
        private const val LOG_TAG: String = "AdPlacement"
    }

    private val adIdsJob: Job
    private val adLoaderJob: Job

    init {
        // Its Job is not stored, so awaitAdLoader never waits for this load to finish.
        CoroutineScope(DispatcherProvider.default).launch {
            ads3.AdLoader.load(context)
        }
        TeadsLog.d(LOG_TAG, "Init advertising ids and adLoader...")

        adIdsJob =
            CoroutineScope(DispatcherProvider.io).launch {
                AdvertisingIdProvider.fetchAdvertisingInfo(context = context)
                TeadsLog.d(LOG_TAG, "Init - Advertising ids OK")
            }

        adLoaderJob =
            CoroutineScope(DispatcherProvider.io).launch {
                adLoader =
                    AdLoader.create(
                        context = context,
                        adPlacementSettings = placementSettings,
                        bridges = bridges,
                        logger = logger,
                    )
                logger?.k(adLoader?.getAdLoaderId())
                bridges.loggerBridge.performance(SumoLogger.Companion.c_2.AdLoaderReady.b())
                TeadsLog.d(LOG_TAG, "Init - AdLoader OK")
            }
    }

    // Waits for both init jobs before handing out the loader
    protected suspend fun awaitAdLoader(): AdLoader {
        joinAll(adIdsJob, adLoaderJob)
        // joinAll does not rethrow a failed job, so if AdLoader.create throws, adLoader stays null
        // and this exception is what the caller gets.
        return adLoader ?: throw RuntimeException("Failed to instantiate adLoader")
    }
}
