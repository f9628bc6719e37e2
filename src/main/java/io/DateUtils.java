/*
 * Turns local date-time fields into epoch milliseconds using the default time zone.
 */
package io;

import java.util.Calendar;
import java.util.GregorianCalendar;

public abstract class DateUtils {
    public static final long toEpochMillis(int year, int month, int day, int hour, int minute, int second) {
        GregorianCalendar gc = new GregorianCalendar();
        // Clears the leftover milliseconds from the current instant that a new calendar starts
        // with.
        gc.set(Calendar.MILLISECOND, 0);
        // Month arrives 1-based, but Calendar counts from 0, so 3 becomes 2.
        gc.set(year, month - 1, day, hour, minute, second);

        return gc.getTime().getTime();
    }
}
