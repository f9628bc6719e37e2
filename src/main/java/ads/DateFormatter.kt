/*
 * Dates are formatted and parsed for display using the device's default locale and time zone. The
 * Instant helpers go through the private formatInstant, which builds a new formatter on each call.
 * The relative labels (today, yesterday, time ago) compare against the clock at the moment of the
 * call. The DateFormatter object exposes the same operations as ordinary functions.
 */
package ads

import android.content.Context
import app.resources2.StringRes
import app.resources2.StyleIds
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * The zone is required because an Instant has no calendar fields, and without withZone any date or
 * time pattern would throw when formatting.
 */
private fun formatInstant(instant: Instant, pattern: String): String {
    return java.time.format.DateTimeFormatter
        .ofPattern(pattern)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
        .format(instant)
}

/**
 * Text that does not match the pattern throws DateTimeParseException.
 */
fun CharSequence.parseDate(pattern: String): LocalDate {
    return LocalDate.parse(
        this,
        DateTimeFormatter.ofPattern(pattern)
            .withLocale(Locale.getDefault())
            .withZone(ZoneId.systemDefault())
    )
}

fun LocalDate.formatLocalDate(pattern: String): String {
    return DateTimeFormatter.ofPattern(pattern)
        .withLocale(Locale.getDefault())
        .withZone(ZoneId.systemDefault())
        .format(this)
}

/**
 * Today and yesterday are judged in the device zone. Every other instant, including future ones,
 * falls through to day plus localized month name.
 */
fun Instant.formatRelativeDay(context: Context): String =
    when {
        isToday(this) -> context.getString(StringRes.today)
        isYesterday(this) -> context.getString(StringRes.yesterday)
        else -> formatInstant(this, "dd MMMM")
    }

/**
 * The largest whole unit wins. For example, 26 hours gives toDays() = 1 and the days plural, while
 * 59 seconds gives 0 minutes and falls to just-now. A future instant yields a negative duration,
 * so it also shows just-now. The chosen text is then inserted into the timeAgo string.
 */
fun Instant.formatTimeAgo(context: Context): String {
    val now = Instant.now()
    val ago = Duration.between(this, now)
    val agoText = when {
        ago.toDays() > 0 -> context.resources.getQuantityString(
            StyleIds.days,
            ago.toDays().toInt(),
            ago.toDays()
        )

        ago.toHours() > 0 -> context.resources.getQuantityString(
            StyleIds.hours,
            ago.toHours().toInt(),
            ago.toHours()
        )

        ago.toMinutes() > 0 -> context.resources.getQuantityString(
            StyleIds.minutes,
            ago.toMinutes().toInt(),
            ago.toMinutes()
        )

        else -> context.getString(StringRes.justNow)
    }
    return context.getString(StringRes.timeAgo, agoText)
}

/**
 * Calendar dates are compared in the device zone, so two instants an hour apart that straddle
 * local midnight are on different days.
 */
fun Instant.isSameDay(other: Instant): Boolean {
    val firstDate = LocalDateTime.ofInstant(this, ZoneId.systemDefault()).toLocalDate()
    val secondDate = LocalDateTime.ofInstant(other, ZoneId.systemDefault()).toLocalDate()
    return firstDate == secondDate
}

private fun isToday(instant: Instant): Boolean {
    return instant
        .atZone(ZoneId.systemDefault())
        .toLocalDate() == LocalDate.now()
}

private fun isYesterday(instant: Instant): Boolean {
    return instant.atZone(ZoneId.systemDefault()).toLocalDate() ==
            LocalDate.now().minusDays(1)
}

fun Instant.toIsoDate(): String {
    return formatInstant(this, "yyyy-MM-dd")
}

fun Instant.toDayOfWeekDate(): String {
    return formatInstant(this, "E dd MMMM")
}

/**
 * This uses the same pattern as toIsoDate, so both return identical strings.
 */
fun Instant.toDateKey(): String {
    return formatInstant(this, "yyyy-MM-dd")
}

fun Instant.toHourMinute(): String {
    return formatInstant(this, "HH:mm")
}

fun LocalDate.toWeekdayLongDate(): String {
    return formatLocalDate("EEEE dd MMM")
}

/**
 * The two-argument formatInstant calls here resolve to the private top-level function. The
 * one-argument formatInstant is simply an alias of format.
 */
object DateFormatter {
    fun format(instant: Instant): String = formatInstant(instant, "dd/MM/yyyy HH:mm")
    fun formatInstant(instant: Instant): String = format(instant)
    fun formatDate(date: java.util.Date, pattern: String): String = formatInstant(date.toInstant(), pattern)
    fun formatRelativeDay(instant: Instant, context: Context): String = instant.formatRelativeDay(context)
    fun toHourMinute(instant: Instant): String = instant.toHourMinute()
    fun toWeekdayLongDate(date: LocalDate): String = date.toWeekdayLongDate()
    fun parse(text: CharSequence, pattern: String): LocalDate = text.parseDate(pattern)
}
