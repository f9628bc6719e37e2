/*
 * Gives the calendar date of a Timestamp's instant() in a time zone; toLocalDate just delegates to
 * toLocalDateIn.
 */
package app.time2

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

fun Timestamp.toLocalDate(timeZone: TimeZone): LocalDate = toLocalDateIn(timeZone)

fun Timestamp.toLocalDateIn(timeZone: TimeZone): LocalDate = this.instant().toLocalDateTime(timeZone).date
