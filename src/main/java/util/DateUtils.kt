package util

import java.time.Instant
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * Server dates are ISO-8601 with an offset, e.g. "2024-03-01T10:15:30+01:00"; days are those of
 * French time.
 */
object DateUtils {
    private val zone: ZoneId = ZoneId.of("Europe/Paris")

    fun parse(value: String): Instant = OffsetDateTime.parse(value).toInstant()

    /**
     * Days are Paris days: 2024-03-01T23:30:00Z is 2024-03-02 there, at UTC+1 in winter.
     */
    fun toEntityDate(instant: Instant): LocalDate = instant.atZone(zone).toLocalDate()
}
