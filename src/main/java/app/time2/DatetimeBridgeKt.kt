package app.time2

fun kotlinx.datetime.Instant.toJavaInstant(): java.time.Instant = b()

fun kotlinx.datetime.LocalDate.toJavaLocalDate(): java.time.LocalDate = b()
