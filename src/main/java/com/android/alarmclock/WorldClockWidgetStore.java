package com.android.alarmclock;

import android.content.Context;
import android.database.Cursor;

import com.android.deskclock.worldclock.WidgetColumns;

/**
 * The world clock widgets' rows in content://com.android.deskclock/widgets, one per widget id. The
 * rows are written by the city picker started from a widget.
 */
final class WorldClockWidgetStore {
    private static final String WHERE_WIDGET = "widget_id=?";

    private WorldClockWidgetStore() {
    }

    /** The widget's zones and cities; null when the widget has no row. */
    static WorldClockZones getZones(Context context, int widgetId) {
        try (Cursor cursor = context.getContentResolver().query(WidgetColumns.WIDGETS_URI, null, WHERE_WIDGET,
                new String[]{String.valueOf(widgetId)}, null)) {
            return cursor != null && cursor.moveToFirst() ? new WorldClockZones(cursor) : null;
        }
    }

    /** The ids of the widget's first and second city; "" for none. */
    static String[] getWidgetCities(Context context, int widgetId) {
        WorldClockZones zones = getZones(context, widgetId);
        return zones == null ? new String[]{"", ""} : new String[]{zones.getFirstCityName(), zones.getSecondCityName()};
    }

    static void deleteWidget(Context context, int widgetId) {
        context.getContentResolver().delete(WidgetColumns.WIDGETS_URI, WHERE_WIDGET,
                new String[]{String.valueOf(widgetId)});
    }
}
