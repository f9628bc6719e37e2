package app.time

typealias DayOfWeek = io.ktor.util.date.WeekDay

typealias Month = io.ktor.util.date.Month
