package time

import java.time.Instant

fun currentTime(): Long = System.currentTimeMillis()

fun toInstant(epochMillis: Long): Instant = Instant.ofEpochMilli(epochMillis)

/**
 * ISO text in UTC, which parseInstant reads back.
 */
fun fromInstant(instant: Instant): String = instant.toString()

// Text that is not an instant, such as a stored "null", reads as no instant
fun parseInstant(value: String): Instant? = runCatching { Instant.parse(value) }.getOrNull()
