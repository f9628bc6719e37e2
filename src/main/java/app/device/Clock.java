/*
 * Wraps the system's monotonic nanosecond timer and the current wall-clock date.
 */
package app.device;

import java.util.Date;

public class Clock {
    public static long getNanoTime() {
        return System.nanoTime();
    }

    public Date getCurrentDate() {
        return new Date();
    }
}
