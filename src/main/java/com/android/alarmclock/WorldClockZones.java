package com.android.alarmclock;

import android.database.Cursor;

/**
 * The two zones and city ids of one world clock widget, read from the current row of a widgets
 * cursor. Without a cursor every value is empty, so both clocks show the phone's zone.
 */
public class WorldClockZones {
    private String firstTimeZone = "";

    private String firstCityName = "";

    private String secondTimeZone = "";

    private String secondCityName = "";

    public WorldClockZones(Cursor cursor) {
        if (cursor != null) {
            firstTimeZone = cursor.getString(cursor.getColumnIndexOrThrow("first_timezone"));
            firstCityName = cursor.getString(cursor.getColumnIndexOrThrow("first_city"));
            secondTimeZone = cursor.getString(cursor.getColumnIndexOrThrow("second_timezone"));
            secondCityName = cursor.getString(cursor.getColumnIndexOrThrow("second_city"));
        }
    }

    public String getFirstTimeZone() {
        return firstTimeZone;
    }

    public String getFirstCityName() {
        return firstCityName;
    }

    public String getSecondTimeZone() {
        return secondTimeZone;
    }

    public String getSecondCityName() {
        return secondCityName;
    }
}
