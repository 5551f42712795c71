package com.android.deskclock;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * Text parts of a 12-hour time in the current locale. Part 2 is the AM/PM marker when the locale
 * puts it before the hour (for example Chinese), part 3 when it follows the time (for example
 * English); the other of the two is empty.
 */
public class TimeTextFormatter {
    private final Calendar calendar;
    private final boolean isMarkerFirst;

    public TimeTextFormatter(Context context, Calendar calendar) {
        this.calendar = calendar;
        String pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "hma");
        this.isMarkerFirst = pattern.indexOf('a') < pattern.indexOf('h');
    }

    public String getFormatText(int part) {
        if (part != (isMarkerFirst ? 2 : 3)) {
            return "";
        }
        return new DateFormatSymbols(Locale.getDefault()).getAmPmStrings()[calendar.get(Calendar.AM_PM)];
    }
}
