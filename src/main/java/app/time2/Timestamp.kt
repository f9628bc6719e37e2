package app.time2

import kotlinx.datetime.Instant

/**
 * A point in time in milliseconds since the epoch.
 */
class Timestamp(val epochMillis: Long) {
    /**
     * Converted on each call; negative millis give instants before the epoch.
     */
    fun instant(): Instant = Instant.fromEpochMilliseconds(epochMillis)
}
