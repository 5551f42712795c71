/*
 * Turns millisecond counts into stopwatch text made of two-digit fields joined by the time
 * separators from AppUtils. The separators are fetched from the application context on every call.
 * Digits are formatted with a static locale that is shared by all callers and can be replaced
 * through setLocale.
 */
package com.android.deskclock.stopwatch;

import android.text.format.DateUtils;

import compat.text.outline.util.StringOutline;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;

import java.util.Locale;

import ohos.abilityshell.HarmonyApplication;

/**
 * The methods in this class convert milliseconds into formatted time strings.
 */
public class TimeFormatter {
    /**
     * Captured once when the class loads, so it follows a later change of the default locale only
     * if setLocale is called.
     */
    private static Locale locale = Locale.getDefault();


    /**
     * Formats milliseconds as minutes, seconds and hundredths, with hours in front when there
     * are any.
     *
     * @param includeDays whether the hours wrap around at a full day
     */
    public static String formatTime(long milliSeconds, boolean includeDays) {
        // Negative inputs are clamped, so they format as zero.
        if (milliSeconds < 0) {
            milliSeconds = 0;
        }
        // Each field truncates rather than rounds. For example, 3,725,450 ms gives 45 hundredths,
        // 5 seconds, 2 minutes and 1 hour, and 999 ms shows 99 hundredths.
        final long milli = milliSeconds % 1000 / 10;
        final long second = milliSeconds % DateUtils.MINUTE_IN_MILLIS / DateUtils.SECOND_IN_MILLIS;
        final long minute =
                milliSeconds % DateUtils.HOUR_IN_MILLIS / DateUtils.MINUTE_IN_MILLIS;
        // With includeDays set, hours wrap every 24, so 25 hours shows 01. Without it, hours keep
        // growing, and %02d is only a minimum width, so 100 hours prints three digits.
        final long hour = (includeDays ? milliSeconds % DateUtils.DAY_IN_MILLIS :
                milliSeconds) / DateUtils.HOUR_IN_MILLIS;
        String formatStr;
        // Separator 0 goes between hours and minutes, separator 1 between minutes and seconds, and
        // separator 2 before the hundredths.
        String[] timeSeparations = AppUtils.getTimeSeparators(((HarmonyApplication)(DeskClockApplication.getInstance())).getApplicationContext());
        // Under one hour the hour field is left out, so the text switches from three fields to
        // four as it passes one hour.
        if (hour > 0) {
            formatStr = StringOutline.appendToString(StringOutline.newBuilder("%02d").append(timeSeparations[0])
                            .append("%02d").append(timeSeparations[1])
                            .append("%02d"),
                    timeSeparations[2], "%02d");
            return String.format(locale, formatStr, hour, minute, second, milli);
        }

        formatStr = StringOutline.appendToString(StringOutline.newBuilder("%02d").append(timeSeparations[1])
                        .append("%02d"),
                timeSeparations[2], "%02d");
        return String.format(locale, formatStr, minute, second, milli);
    }

    /**
     * Builds a zero time with the given number of fields: 1 gives a single "00", 2 gives two
     * fields joined by separator 0, 3 gives minutes, seconds and hundredths, and 4 adds the hours.
     */
    static String formatZeroTime(int width) {

        String zeroTime;
        String[] timeSeparations = AppUtils.getTimeSeparators(((HarmonyApplication)(DeskClockApplication.getInstance())).getApplicationContext());
        String formatStr;
        switch(width) {
            case 1:
                zeroTime = String.format(locale, "%02d", 0);
                break;
            case 2:
                formatStr = StringOutline.appendToString(StringOutline.newBuilder("%02d"),
                        timeSeparations[0], "%02d");
                zeroTime = String.format(locale, formatStr, 0, 0);
                break;
            case 3:
                formatStr = StringOutline.appendToString(StringOutline.newBuilder("%02d").append(timeSeparations[1])
                                .append("%02d"),
                        timeSeparations[2], "%02d");
                zeroTime =  String.format(locale, formatStr, 0, 0, 0);
                break;
            case 4:
                formatStr = StringOutline.appendToString(StringOutline.newBuilder("%02d").append(timeSeparations[0])
                                .append("%02d").append(timeSeparations[1])
                                .append("%02d"),
                        timeSeparations[2], "%02d");
                zeroTime = String.format(locale, formatStr, 0, 0, 0, 0);
                break;
            default:
                // Any other width falls back to the three-field form, so the recursion ends after
                // one step.
                zeroTime = formatZeroTime(3);
                break;
        }
        return zeroTime;
    }

    /**
     * Affects every later call in the process, since the locale field is static.
     */
    public static void setLocale(Locale newLocale) {
        locale = newLocale;
    }
}
