package com.android.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.android.deskclock.DeskClockApplication;

import java.util.Calendar;

/**
 * Reads the stored holiday data: the preferences "holiday_data" hold, per year, the key
 * "year_YYYY" with one digit per day of that year (first character = January 1st):
 * 1 work day, 2 free day, 0 an ordinary day.
 */
public class DayOfWeekRepeatUtil {
    public static final String PREFS = "holiday_data";

    private DayOfWeekRepeatUtil() {
    }

    private static String getYear(int year) {
        Context context = DeskClockApplication.getInstance();
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return prefs.getString("year_" + year, null);
    }

    /**
     * Whether holiday data exists for the current year.
     */
    public static boolean isHasWorkDayFn() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return getYear(calendar.get(Calendar.YEAR)) != null;
    }

    /**
     * 1 work day, 2 free day, 0 when the data says nothing about that day.
     */
    public static int getFreeAndWorkDay(int year, int dayOfYear) {
        String days = getYear(year);
        if (days == null || dayOfYear < 1 || dayOfYear > days.length()) {
            return 0;
        }
        int type = Character.digit(days.charAt(dayOfYear - 1), 10);
        return type < 0 ? 0 : type;
    }
}
