/*
 * Converts kotlinx-datetime instants and dates to their java.time equivalents field by field,
 * keeping nanosecond precision.
 */
package app.time2

fun kotlinx.datetime.Instant.toJavaInstant(): java.time.Instant = java.time.Instant.ofEpochSecond(epochSeconds, nanosecondsOfSecond.toLong())

fun kotlinx.datetime.LocalDate.toJavaLocalDate(): java.time.LocalDate = java.time.LocalDate.of(year, monthNumber, dayOfMonth)
