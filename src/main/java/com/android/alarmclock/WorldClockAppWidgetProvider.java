/*
 * App widget provider for a two-city world clock. updateAppWidget reads a widget's two zones and
 * city names from WorldClockWidgetStore and puts "default" in place of any empty zone. It then
 * builds one RemoteViews: each half gets its zone and widget id through callRemoteableMethod
 * bundles, plus a city label. onUpdate runs this for every id. onDeleted removes each widget's
 * stored row and, when both its cities are set, removes those cities through CityPickerLauncher.
 */
package com.android.alarmclock;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.android.deskclock.worldclock.CityPickerLauncher;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.TimeZone;

public class WorldClockAppWidgetProvider extends AppWidgetProvider {
    // ids holds the clock view id, the city name view id and the widget id
    private static void bindZoneViews(Context context, String timeZone, RemoteViews views, String cityName, int[] ids) {
        int viewId = ids[0];
        Bundle bundle = new Bundle();
        // "default" becomes the device's current zone id when the views are built, not when they
        // are shown.
        String zoneId = "default".equals(timeZone) ? TimeZone.getDefault().getID() : timeZone;
        bundle.putString("setTimeZone", zoneId);
        // Two separate bundles go to the same view and method: the first carries the zone and the
        // second the widget id.
        views.setBundle(viewId, "callRemoteableMethod", bundle);
        bundle = new Bundle();
        bundle.putInt("setWidgetId", ids[2]);
        views.setBundle(viewId, "callRemoteableMethod", bundle);
        viewId = ids[1];
        // An empty city name shows the device zone's display name; otherwise CityPickerLauncher
        // turns the stored name into the label.
        CharSequence label = TextUtils.isEmpty(cityName) ? TimeZone.getDefault().getDisplayName() : cityName == null ? "" : CityPickerLauncher.getCityName(
                context, cityName);
        views.setTextViewText(viewId, label);
    }

    public static void updateAppWidget(Context context, AppWidgetManager manager, int appWidgetId) {
        // With a null context or manager nothing is built or pushed.
        if(context != null && manager != null) {
            WorldClockZones zones = WorldClockWidgetStore.getZones(context, appWidgetId);
            if(zones == null) {
                // A widget with no stored row still gets a layout, built from a WorldClockZones
                // made with null.
                zones = new WorldClockZones(null);
            }

            String firstTimeZone = zones.getFirstTimeZone();
            String secondTimeZone = zones.getSecondTimeZone();
            if(TextUtils.isEmpty(firstTimeZone)) {
                firstTimeZone = "default";
            }

            if(TextUtils.isEmpty(secondTimeZone)) {
                secondTimeZone = "default";
            }

            Logger.debug("WorldClockAppWidgetProvider", "updateAppWidget firstTimeZone = " + firstTimeZone + ", secondTimeZone = "
                    + secondTimeZone);
            RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.worldclock_appwidget);
            bindZoneViews(context, firstTimeZone, views, zones.getFirstCityName(), new int[]{R.id.firstWorldClock, R.id.firstCityNames, appWidgetId});
            Bundle bundle = new Bundle();
            // The digital clock receives the zone string as it stands, so it gets "default" and
            // not a resolved id.
            bundle.putString("setTimeZone", firstTimeZone);
            views.setBundle(R.id.world_digital_clock, "callRemoteableMethod", bundle);
            bindZoneViews(context, secondTimeZone, views, zones.getSecondCityName(), new int[]{R.id.secondWorldClock, R.id.secondCityNames, appWidgetId});
            bundle = new Bundle();
            bundle.putString("setTimeZone", secondTimeZone);
            views.setBundle(R.id.world_digital_clockright, "callRemoteableMethod", bundle);
            // The whole view state of this widget is replaced with the views built above.
            manager.updateAppWidget(appWidgetId, views);
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        Logger.debug("WorldClockAppWidgetProvider", "onDeleted");
        // With an empty id array only a warning is logged, and the base onDeleted is not called.
        if(appWidgetIds.length == 0) {
            Logger.warn("onDeleted", "appWidgetIds is empty ");
            return;
        }

        // Each id is removed from the store. Its cities are read before its row goes.
        for(int appWidgetId : appWidgetIds) {
            // The cities are read before deleteWidget removes the row that holds them.
            String[] cities = WorldClockWidgetStore.getWidgetCities(context, appWidgetId);
            WorldClockWidgetStore.deleteWidget(context, appWidgetId);
            // If either city name is empty, removeCities is skipped for that widget.
            boolean missingCity = TextUtils.isEmpty(cities[0]) || TextUtils.isEmpty(cities[1]) ? true : false;
            if(!missingCity) {
                CityPickerLauncher.removeCities(context, cities);
            }
        }

        super.onDeleted(context, appWidgetIds);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager manager, int[] appWidgetIds) {
        Logger.debug("WorldClockAppWidgetProvider", "onupdate");
        // The base onUpdate runs first, then each id is rebuilt in array order.
        super.onUpdate(context, manager, appWidgetIds);
        int count = appWidgetIds.length;
        int index = 0;
        while(index < count) {
            WorldClockAppWidgetProvider.updateAppWidget(context, manager, appWidgetIds[index]);
            ++index;
        }
    }
}
