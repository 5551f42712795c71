/*
 * Handles the delete button on a row of the city sort list. It reports an event, then either hands
 * the city to the list view's animated delete or removes it from the activity's city list at once
 * and refreshes the adapter. When TalkBack is on, it also deletes the city from the locations
 * provider and the picker immediately and rewrites sort_order for the cities still in the
 * activity's list.
 */
package com.android.deskclock.worldclock;

import android.content.ContentValues;
import android.view.View;

import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.ClockUtils;

import java.util.ArrayList;

public final class CityDeleteClickListener implements android.view.View.OnClickListener {
    public final CityListAdapter host;
    public final City city;

    public final void onClick(View view) {
        final CityListAdapter host = this.host;
        AndroidSystemUtils.reportParam(host.activity, 73, "");
        if (AppUtils.deleteAnimationSupported) {
            SortCityActivity.prepareDelete(host.activity);
            ArrayList list = new ArrayList(1);
            list.add(city);
            // While another animated delete has deleteEnabled cleared, the click is dropped here
            // and the method returns, so the TalkBack cleanup below is skipped as well.
            if (!host.activity.deleteEnabled) {
                return;
            }
            // Cleared before the animation starts so further taps are ignored until something sets
            // it again.
            host.activity.deleteEnabled = false;
            host.activity.cityListView.deleteItemsWithAnimator(list, host.activity.deleteCallback);
        } else {
            if (host.activity.cities.contains(city)) {
                host.activity.cities.remove(city);
                // Removing the last city changes the list view's accessibility importance.
                if (host.getItemCount() == 0) {
                    host.activity.cityListView.setImportantForAccessibility(2);
                }
            }

            host.notifyDataSetChanged();
        }

        if (ClockUtils.isTalkBackEnabled(host.activity.getApplicationContext())) {
            host.activity.getContentResolver().
                    delete(LocationColumns.LOCATIONS_URI, "city_index = ? ",
                    new String[]{city.getCityId()});
            String cityId = city.getCityId();
            CityPickerLauncher.removeCity(host.activity, cityId);

            AndroidSystemUtils.reportParam(host.activity, 74, "");
            int cityCount = host.activity.cities.size();

            // sort_order is 1-based and follows the current list order: with three cities left
            // they receive 1, 2 and 3.
            int cityIdx = 0;
            for (; cityIdx < cityCount; ++cityIdx) {
                ContentValues store = new ContentValues();
                store.put("sort_order", cityIdx + 1);
                host.activity.getContentResolver().
                        update(LocationColumns.LOCATIONS_URI,
                        store,"city_index = ? ",
                        new String[]{host.activity.cities.get(cityIdx).getCityId()});
            }
        }
    }

    public CityDeleteClickListener(CityListAdapter adapter, City city) {
        host = adapter;
        this.city = city;
    }
}
