/*
 * Runs one job chosen by the action string. A zone-picker completion reloads the regular or
 * alternate city list and writes it back through CityPickerLauncher. A sync action reads every
 * widget id from the widgets provider, redraws each world clock widget, then issues a locations
 * update. Any other action is only logged as a warning.
 */
package com.android.deskclock.worldclock;

import android.appwidget.AppWidgetManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.OperationCanceledException;

import com.android.alarmclock.WorldClockAppWidgetProvider;
import com.android.deskclock.DeskClockApplication;
import com.android.util.Logger;

import shared.text.builder.util.CurveMath;

import java.util.ArrayList;
import java.util.List;

public class WorldClockUpdateRunnable implements Runnable {
    private String action;

    private Context context;

    private boolean useAlternateList;

    public WorldClockUpdateRunnable(Context context, boolean useAlternateList, String action) {
        this.context = context;
        this.useAlternateList = useAlternateList;
        this.action = action;
    }

    @Override
    public void run() {
        // equals is called on the literal, so a null action is not dereferenced and falls through
        // to the warning branch.
        if ("huawei.intent.action.ZONE_PICKER_LOAD_COMPLETED".equals(action)) {
            // The constructor flag alone picks the list: true reads the alternate list, false the
            // regular one.
            List worldCityList = useAlternateList ? CityPickerLauncher
                    .getAlternateCityList(context) : CityPickerLauncher.getCityList(context);
            Logger.info("TimeZoneRunnable", CurveMath.newBuilder(
                    "onHandleIntent worldCityList.size = ").append(worldCityList.size())
                    .toString());
            CityPickerLauncher.updateCityList(context,
                    worldCityList);
        } else if ("com.android.desk.syncData".equals(action)) {
            int arrayCount;
            Context mContext = context;
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(mContext);
            // The capacity of 4 is only a starting size; the list grows with the number of rows.
            List<Integer> widgetList = new ArrayList<Integer>(4);
            if (mContext != null) {
                String[] projection =
                        new String[]{"widget_id"};
                // A null selection with no arguments asks the provider for all widget rows.
                String selection = null;
                ContentResolver resolver = mContext.getContentResolver();
                Cursor cursor = null;
                try {
                    // If the query throws, the error is logged, cursor stays null and the list is
                    // set to null below, so no widget gets updated.
                    cursor = resolver.query(WidgetColumns.WIDGETS_URI,
                            projection, selection, null, null);
                } catch (SQLException | IllegalStateException
                        | OperationCanceledException e) {
                    Logger.error("WidgetUtils", "getWidgetIDList Exception");
                }
                if (cursor == null) {
                    widgetList = null;
                } else {
                    try {
                        // moveToNext starts before the first row, so every row is visited once; an
                        // empty cursor leaves the list empty.
                        while (cursor.moveToNext()) {
                            int index = cursor.getColumnIndex("widget_id");
                            widgetList.add(cursor.getInt(index));
                        }
                    } finally {
                        // Closing in finally releases the cursor even if reading a row throws.
                        cursor.close();
                    }
                }
            } else {
                widgetList = null;
            }
            // A null list counts as zero, which skips the loop. Example: three rows with ids 5, 7
            // and 9 give arrayCount 3 and three updateAppWidget calls in that row order.
            if (widgetList != null) {
                arrayCount = widgetList.size();
            } else {
                arrayCount = 0;
            }
            for (int i = 0; i < arrayCount; i++) {
                WorldClockAppWidgetProvider.updateAppWidget(mContext, widgetManager,
                        widgetList.get(i));
            }
            // With no context, the application instance supplies the resolver so the locations
            // update still runs.
            Context resolverContext = context;
            if (resolverContext == null) {
                resolverContext = DeskClockApplication.getInstance();
            }
            // Mark stored locations as needing a refresh after the widgets were updated
            ContentValues values = new ContentValues();
            // The same value is both the new value and the match argument, so only rows already
            // holding it are touched and they keep it. A row with another city_index is not
            // changed.
            values.put("city_index", "c500");
            ContentResolver contentResolver = resolverContext.getContentResolver();
            // The count of updated rows that update returns is not used.
            contentResolver.update(LocationColumns.LOCATIONS_URI,
                    values, "city_index=?", new String[]
                            {"c500"});
        } else {
            // The unknown action is appended to the message as text, so a null action is logged as
            // "null".
            Logger.warn("TimeZoneRunnable", CurveMath.newBuilder(
                    "onHandleIntent other action = ").append(action).toString());
        }
    }
}
