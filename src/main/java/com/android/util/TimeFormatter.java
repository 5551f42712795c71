package com.android.util;

import android.content.Context;
import android.text.BidiFormatter;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Splits a clock time into the parts of the locale's time pattern, so that hour, separator,
 * minute and AM/PM text can be shown in separate views. For "h:mm a" and 10:30 the parts are
 * 2 = "", 4 = "10", 6 = ":", 5 = "30", 3 = " AM"; 7 is the time without AM/PM ("10:30") and 9 is
 * the date. Each part keeps the spacing of the pattern, so 2 + 7 + 3 reads "10:30 AM".
 */
public class TimeFormatter {
    /** Flag for the 12-hour clock. */
    private static final int FLAG_12_HOUR = 64;

    /** Flag for the 24-hour clock. */
    private static final int FLAG_24_HOUR = 128;

    private final String[] parts = new String[10];

    /** Uses the 12- or 24-hour clock as the user set it. */
    public TimeFormatter(Context context, Calendar calendar) {
        this(context, calendar, DateFormat.is24HourFormat(context) ? FLAG_24_HOUR : FLAG_12_HOUR);
    }

    public TimeFormatter(Context context, Calendar calendar, int flags) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String pattern = DateFormat.getBestDateTimePattern(locale, (flags & FLAG_24_HOUR) != 0 ? "Hm" : "hm");
        int hourStart = indexOutsideQuotes(pattern, "hHkK", 0);
        int hourEnd = endOfRun(pattern, hourStart);
        int minuteStart = indexOutsideQuotes(pattern, "m", hourEnd);
        int minuteEnd = endOfRun(pattern, minuteStart);
        parts[2] = format(pattern.substring(0, hourStart), calendar, locale);
        parts[4] = format(pattern.substring(hourStart, hourEnd), calendar, locale);
        parts[6] = format(pattern.substring(hourEnd, minuteStart), calendar, locale);
        parts[5] = format(pattern.substring(minuteStart, minuteEnd), calendar, locale);
        parts[3] = format(pattern.substring(minuteEnd), calendar, locale);
        parts[7] = parts[4] + parts[6] + parts[5];
        parts[9] = format(DateFormat.getBestDateTimePattern(locale, "MMMdEEE"), calendar, locale);
    }

    private static int indexOutsideQuotes(String pattern, String letters, int from) {
        boolean quoted = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\'') {
                quoted = !quoted;
            } else if (!quoted && i >= from && letters.indexOf(c) >= 0) {
                return i;
            }
        }
        return pattern.length();
    }

    private static int endOfRun(String pattern, int start) {
        int end = start;
        while (end < pattern.length() && pattern.charAt(end) == pattern.charAt(start)) {
            end++;
        }
        return end;
    }

    private static String format(String pattern, Calendar calendar, Locale locale) {
        if (pattern.isEmpty()) {
            return "";
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, locale);
        format.setTimeZone(calendar.getTimeZone());
        return format.format(calendar.getTime());
    }

    /** One part of the time; see the class comment for the numbers. Unknown numbers give "". */
    public String getField(int index) {
        return index >= 0 && index < parts.length && parts[index] != null ? parts[index] : "";
    }

    public String getPart(int index) {
        return getField(index);
    }

    /** The time as the user's clock shows it, e.g. "10:30 AM". */
    public static String formatTime(Context context, Calendar calendar) {
        TimeFormatter formatter = new TimeFormatter(context, calendar);
        return formatter.getField(2) + formatter.getField(7) + formatter.getField(3);
    }

    /** The time as spoken by the screen reader. */
    public static String getTimeDescription(Context context, Calendar calendar) {
        return formatTime(context, calendar);
    }

    /** Wraps the text so that it keeps its own direction inside text of the other direction. */
    public static String format(String text) {
        return BidiFormatter.getInstance().unicodeWrap(text);
    }
}
