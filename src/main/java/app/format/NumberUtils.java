/*
 * Static helpers that turn byte counts into megabyte text, draw a random float in a range and
 * round a double to two decimals.
 */
package app.format;

import app.main.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Random;

public final class NumberUtils {

    public static String formatRange(long start, long end) {
        return formatMegabytes(start) + StringDecoder.decode("") + formatMegabytes(end);
    }

    public static String formatMegabytes(long bytes) {
        // Divides by 1048576 (1024 × 1024), so 2097152 bytes become 2.0 before the decoded pattern
        // is applied; Locale.ENGLISH fixes the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, StringDecoder.decode(""), ((double) bytes) / 1048576.0d);
    }

    public static float randomBetween(float min, float max) {
        // A new Random is created on each call, and the result lies in [min, max) when min is
        // below max.
        return min + ((max - min) * new Random().nextFloat());
    }

    public static float roundToFloat(double value) {
        // Rounds half up at two decimal places, so 2.345678 becomes 2.35 before it is narrowed to
        // float.
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).floatValue();
    }
}
