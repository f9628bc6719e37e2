/*
 * Wraps a UTC offset in a time zone whose offset never changes.
 */
package app.time2

import kotlinx.datetime.FixedOffsetTimeZone

fun kotlinx.datetime.UtcOffset.toFixedOffsetZone(): FixedOffsetTimeZone = FixedOffsetTimeZone(this)
