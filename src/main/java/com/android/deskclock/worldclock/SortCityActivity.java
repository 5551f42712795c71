/*
 * Loads the saved cities from LOCATIONS_URI, ordered by sort_order, into a list the user can drag
 * to reorder. The loaded rows are also copied to a snapshot so that saving can tell which cities
 * were dropped. Leaving by back or Up runs saveCities, which deletes the dropped rows, drops their
 * cached names and renumbers the rest. A receiver for time and zone changes is registered in
 * onCreate and unregistered in onDestroy. The package-visible fields let helper classes reach the
 * list and its delete state.
 */
package com.android.deskclock.worldclock;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.deskclock.cityform.FaCityManagerActivity;
import com.huawei.deskclock.ui.ItemTouchCallback;
import com.huawei.uikit.hwrecyclerview.widget.HwItemTouchHelperEx;
import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort screen of the world clock: the saved cities, dragged into a new order or removed. On
 * leaving, the order is written to sort_order (1-based) and the removed cities are deleted.
 */
public class SortCityActivity extends Activity {
    private static final String TAG = "SortCityActivity";

    static int sortFlag;

    /**
     * The working order, which the user changes by dragging. Its indexes become sort_order on
     * save, and announceMove reads positions from it.
     */
    ArrayList<City> cities = new ArrayList<>();
    List<City> removedCities = new ArrayList<>();
    HwRecyclerView cityListView;
    CityListAdapter adapter;
    boolean changed;
    /**
     * Starts true. Only prepareDelete sets it back to true, and only after the list stops
     * animating.
     */
    boolean deleteEnabled = true;
    SortCityCallback deleteCallback;
    HwItemTouchHelperEx dragHelper;

    /** The cities as they were loaded, to find those removed without the delete animation. */
    private final List<City> loadedCities = new ArrayList<>();
    private CityChangeReceiver cityChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sort_city);
        setTitle(R.string.sort_city_title);
        if (getActionBar() != null) {
            getActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // A null cursor leaves the list empty. Try-with-resources closes the cursor once the City
        // objects are built.
        try (Cursor cursor = getContentResolver().query(LocationColumns.LOCATIONS_URI,
                new String[]{"city_index", "timezone"}, null, null, "sort_order")) {
            while (cursor != null && cursor.moveToNext()) {
                cities.add(new City(this, cursor));
            }
        }
        // Taken before any edit. saveCities compares it with cities, so a city that leaves the
        // list without being added to removedCities is still deleted.
        loadedCities.addAll(cities);
        cityListView = findViewById(R.id.sort_city_list);
        cityListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CityListAdapter(this, this, UIUtils.isInMultiWindow(this), AppUtils.isTabletDevice());
        cityListView.setAdapter(adapter);
        deleteCallback = new SortCityCallback(this);
        dragHelper = new HwItemTouchHelperEx(new ItemTouchCallback(adapter));
        dragHelper.attachToRecyclerView(cityListView);
        // The difference texts follow the device's time and zone.
        cityChangeReceiver = new CityChangeReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        registerReceiver(cityChangeReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(cityChangeReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is sent through onBackPressed so the order is saved here too.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Saving and setResult must come before super, which finishes the activity. A result set
        // after finishing would not reach the caller.
        saveCities();
        super.onBackPressed();
    }

    /** Deletes the removed cities, writes the order of the others and returns to the page. */
    private void saveCities() {
        // For example, with A, B and C loaded, cities now C, A and removedCities empty, B is
        // added. The contains check on removedCities keeps a city from being deleted twice.
        for (City city : loadedCities) {
            if (!cities.contains(city) && !removedCities.contains(city)) {
                removedCities.add(city);
            }
        }
        ContentResolver resolver = getContentResolver();
        for (City city : removedCities) {
            resolver.delete(LocationColumns.LOCATIONS_URI, "city_index = ? ", new String[]{city.getCityId()});
            // Drops the deleted city's cached name as well.
            CityPickerLauncher.removeCity(this, city.getCityId());
        }
        // For example, C, A gives C sort_order 1 and A sort_order 2.
        for (int i = 0; i < cities.size(); i++) {
            ContentValues values = new ContentValues();
            values.put("sort_order", i + 1);
            resolver.update(LocationColumns.LOCATIONS_URI, values, "city_index = ? ",
                    new String[]{cities.get(i).getCityId()});
        }
        Logger.info(TAG, "saved " + cities.size() + " cities, removed " + removedCities.size());
        // The world clock page queries its cities again when this screen returns, whatever the
        // result code.
        setResult(RESULT_OK);
    }

    /** A new animated delete may start once the list has finished the last one. */
    static void prepareDelete(SortCityActivity activity) {
        // While the list is still animating, the gate stays shut and a later call must retry.
        if (!activity.deleteEnabled && !activity.cityListView.isAnimating()) {
            activity.deleteEnabled = true;
        }
    }

    static void announceMove(SortCityActivity activity, int from, int to) {
        FaCityManagerActivity.showMoveToast(activity, activity.cities, from, to);
    }
}
