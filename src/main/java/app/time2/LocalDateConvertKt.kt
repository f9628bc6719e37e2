package app.time2

import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.a_2

/**
 * Gives the same result as toLocalDateIn for every argument.
 */
fun Timestamp.toLocalDate(timeZone: TimeZone): LocalDate = toLocalDateIn(timeZone)

fun Timestamp.toLocalDateIn(timeZone: TimeZone): LocalDate = a_2.b(this.instant(), timeZone).b()
