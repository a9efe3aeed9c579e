/*
 * Turns byte counts into a number paired with a unit string, and formats a float size by dividing
 * by 1024 and choosing a decimal pattern by magnitude. getSizeAndUnit works in megabytes or
 * kilobytes and rounds through NumberUtils. formatSize counts its divisions in unitIndex, and
 * getUnitSuffix maps that count to a decoded suffix. A separate helper compares an app's installer
 * package with a decoded package name.
 */
package app.format;

import android.content.Context;

import app.main.StringDecoder;
import app.model.LabeledValue;

import java.text.DecimalFormat;

public class SizeFormatter {

    public static LabeledValue getSizeAndUnit(long bytes) {
        // Two divisions by 1024, so 1572864 bytes give 1.5 and the first branch returns 1.5.
        double megabytes = bytes / 1024.0f / 1024.0f;
        if (megabytes >= 1.0d) {
            return new LabeledValue(NumberUtils.roundToFloat(megabytes), StringDecoder.decode(""));
        }
        double kilobytes = megabytes * 1024.0d;
        // Any count under 1024 bytes, including 0 and negative counts, is reported as the value
        // 1.0 rather than as a fraction.
        if (kilobytes < 1.0d) {
            return new LabeledValue(NumberUtils.roundToFloat(1.0d), StringDecoder.decode(""));
        }
        return new LabeledValue(NumberUtils.roundToFloat(kilobytes), StringDecoder.decode(""));
    }

    public static String formatSize(float size, boolean withUnit) {
        // Zero returns a fixed decoded string before any pattern or unit is chosen.
        if (size == 0.0f) {
            return StringDecoder.decode("");
        }
        int unitIndex = 0;
        DecimalFormat decimalFormat = new DecimalFormat(StringDecoder.decode(""));
        DecimalFormat smallValueFormat = new DecimalFormat(StringDecoder.decode(""));
        // The loop always divides at least once, so unitIndex is at least 1. For example, 5000000
        // becomes 4882.8 and then about 4.77, which stops the loop with unitIndex 2.
        while (true) {
            unitIndex++;
            size /= 1024.0f;
            if (size <= 1024.0f) {
                break;
            }
        }
        if (withUnit) {
            // Values below 10 use smallValueFormat, values from 10 up to 100 use decimalFormat,
            // and values of 100 or more are truncated to an int; each result gets a space and the
            // suffix.
            if (size > 0.0f && size < 10.0f) {
                return smallValueFormat.format(size) + " " + getUnitSuffix(unitIndex);
            } else if (size >= 10.0f && size < 100.0f) {
                return decimalFormat.format(size) + " " + getUnitSuffix(unitIndex);
            } else if (size >= 100.0f) {
                return ((int) size) + " " + getUnitSuffix(unitIndex);
            }
        }
        // Reached when withUnit is false or size is negative, since no band above matches a value
        // below zero; no suffix is added.
        return smallValueFormat.format(size);
    }

    public static String getUnitSuffix(int unitIndex) {
        // Counts 1, 2 and 3 each map to their own decoded string; any other count, such as 4 for
        // very large inputs, returns this default.
        String suffix = StringDecoder.decode("");
        if (unitIndex == 1) {
            return StringDecoder.decode("");
        } else if (unitIndex == 2) {
            return StringDecoder.decode("");
        } else {
            return unitIndex == 3 ? StringDecoder.decode("") : suffix;
        }
    }

    public static boolean isInstalledFromStore(Context context, String packageName) {
        try {
            // getInstallerPackageName returns null when the installer is unknown, which yields
            // false, and an exception such as one for a package that is not installed also yields
            // false.
            String installerPackageName = context.getPackageManager().getInstallerPackageName(packageName);
            return installerPackageName != null && installerPackageName.equals(StringDecoder.decode(""));
        } catch (Exception ignored) {
            return false;
        }
    }
}
