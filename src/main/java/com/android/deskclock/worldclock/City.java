/*
 * Holds one world-clock city: its id, time zone and display name, built either from a cursor row
 * with city_index and timezone columns or from values given directly.
 */
package com.android.deskclock.worldclock;

import android.content.Context;
import android.database.Cursor;

public class City {
    private String cityId;
    private String displayName;
    private String timeZone;

    public City(Context context, Cursor cursor) {
        // With a null context or cursor, all three fields stay null.
        if (context != null && cursor != null) {
            this.cityId = cursor.getString(cursor.getColumnIndex("city_index"));
            this.timeZone = cursor.getString(cursor.getColumnIndex("timezone"));
            // A null id gives an empty name instead of a lookup through CityPickerLauncher.
            this.displayName = this.cityId == null ? "" : CityPickerLauncher.getCityName(context, this.cityId);
        }
    }

    /**
     * Unlike getDisplayName, this looks the name up again on every call with the given context,
     * and gives an empty string for a null id.
     */
    public CharSequence resolveName(Context context) {
        return this.cityId == null ? "" : CityPickerLauncher.getCityName(context, this.cityId);
    }

    public City(String cityId, String timeZone, String displayName) {
        this.cityId = cityId;
        this.timeZone = timeZone;
        this.displayName = displayName;
    }

    public String getCityId() {
        return this.cityId;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getTimeZone() {
        return this.timeZone;
    }
}
