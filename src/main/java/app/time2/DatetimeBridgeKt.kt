package app.time2

import kotlinx.datetime.toJavaInstant as b
import kotlinx.datetime.toJavaLocalDate as b

fun kotlinx.datetime.Instant.toJavaInstant(): java.time.Instant = b()

fun kotlinx.datetime.LocalDate.toJavaLocalDate(): java.time.LocalDate = b()
