/*
 * Provides small date helpers: whole-day differences between millisecond timestamps, and hour or
 * minute fields read through a Calendar in the default time zone.
 */
package app.format;

import app.main.StringDecoder;

import java.util.Calendar;
import java.util.Date;

public class DateUtils2 {
    public static String firstText = StringDecoder.decode("");

    public static String secondText = StringDecoder.decode("");

    public static String thirdText = StringDecoder.decode("");

    public static String fourthText = StringDecoder.decode("");

    public static String fifthText = StringDecoder.decode("");

    public static String sixthText = StringDecoder.decode("");

    public static int daysBetween(long startMs, long endMs) {
        // Integer division truncates toward zero: 129,600,000 ms (1.5 days) gives 1, and an end
        // before the start gives a negative count.
        return (int) ((endMs - startMs) / 86400000L);
    }

    public static int getHourOfDay(Date paramDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(paramDate);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(Date paramDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(paramDate);
        return calendar.get(Calendar.MINUTE);
    }
}
