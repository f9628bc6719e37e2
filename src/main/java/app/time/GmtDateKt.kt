/*
 * Builds GMTDate values from a GMT Calendar in the root locale, using the given epoch milliseconds
 * or the current time when none is given.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

fun gmtDate(timestamp: Long? = null): GMTDate {
    return Calendar.getInstance(gmtZone, Locale.ROOT).toGmtDate(timestamp)
}

private val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

internal fun Calendar.toGmtDate(timestamp: Long?): GMTDate = apply {
    if (timestamp != null) {
        timeInMillis = timestamp
    }
}.run {
    // For the GMT calendar that gmtDate creates, both offsets are zero, so the stored timestamp
    // equals timeInMillis.
    val dstBias = get(Calendar.ZONE_OFFSET) + get(Calendar.DST_OFFSET)
    // Calendar numbers days Sunday=1 through Saturday=7, so (d + 5) % 7 maps Monday (2) to 0 and
    // Sunday (1) to 6.
    GMTDate(
        get(Calendar.SECOND),
        get(Calendar.MINUTE),
        get(Calendar.HOUR_OF_DAY),
        DayOfWeek.from((get(Calendar.DAY_OF_WEEK) + 5) % 7),
        get(Calendar.DAY_OF_MONTH),
        get(Calendar.DAY_OF_YEAR),
        Month.from(get(Calendar.MONTH)),
        get(Calendar.YEAR),
        timeInMillis + dstBias
    )
}
