/*
 * Compares the milliseconds elapsed since time with the hours, converted using long arithmetic. A
 * time in the future gives a negative gap and so false.
 */
package app.core.main.utils;

/** Tells whether a stored time lies at least the given number of hours back. */
public class IntervalUtils {
    public static boolean isIntervalPassed(long time, int hours) {
        return System.currentTimeMillis() - time >= hours * 3600000L;
    }
}
