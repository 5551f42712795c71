/*
 * Gives the content URI of the locations provider, where city rows are deleted by city_index.
 */
package com.android.deskclock.worldclock;

import android.net.Uri;
import android.provider.BaseColumns;

public class LocationColumns implements BaseColumns {
    public static final Uri LOCATIONS_URI = Uri.parse("content://com.android.deskclock/locations");
}
