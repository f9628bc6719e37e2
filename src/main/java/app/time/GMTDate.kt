/*
 * Holds the calendar fields of a GMT instant together with its epoch-millisecond timestamp.
 * Ordering compares only the timestamp, so dates with equal timestamps compare as equal.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay as DayOfWeek

data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: DayOfWeek,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    /**
     * Milliseconds since the epoch: January 1, 1970 UTC
     */
    val timestamp: Long
) : Comparable<GMTDate> {
    companion object {
        private val EPOCH: GMTDate = gmtDate(0)
    }
    public override operator fun compareTo(other: GMTDate): Int = compareTimestamp(other)
    internal infix fun compareTimestamp(other: GMTDate): Int = timestamp.compareTo(other.timestamp)
}
