// Stand-in for the Teads ad SDK (tv.teads, not served): the ad loader an AdPlacement hands its requests to; it is created for the placement's settings and loads nothing.
package ads2

import android.content.Context
import tv.teads.sdk.AdPlacementSettings
import tv.teads.sdk.engine.bridges.Bridges
import tv.teads.sdk.utils.sumologger.SumoLogger
import java.util.UUID

class AdLoader private constructor(private val id: String) {
    fun getAdLoaderId(): String = id

    companion object {
        fun create(context: Context, adPlacementSettings: AdPlacementSettings, bridges: Bridges, logger: SumoLogger?) =
            AdLoader(UUID.randomUUID().toString())
    }
}
