package com.android.deskclock.worldclock;

import android.view.View;

import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

/**
 * Delete-animation callback for the sort list. Removed cities are collected in removedCities.
 */
class SortCityCallback implements HwRecyclerView.DeleteAnimatorCallback {
    final SortCityActivity activity;

    @Override
    public int getPositionByView(View view) {
        return 0;
    }

    @Override
    public void notifyResult(boolean result) {
        // Every result, whether true or false, marks the list as changed.
        this.activity.changed = true;
    }

    SortCityCallback(SortCityActivity sortCityActivity) {
        this.activity = sortCityActivity;
    }

    @Override
    public int getItemPosition(Object obj) {
        if (this.activity.adapter == null) {
            return 0;
        }
        CityListAdapter adapter = this.activity.adapter;
        // Gives -1 for an object not in the list, and 0 when the adapter or list is null.
        return adapter.activity.cities != null ? adapter.activity.cities.indexOf(obj) : 0;
    }

    @Override
    public void remove(Object obj) {
        if (this.activity.adapter == null) {
            return;
        }
        // The position has to be taken while the item is still in the list.
        int position = getItemPosition(obj);
        CityListAdapter adapter = this.activity.adapter;
        if (adapter.activity.cities != null && adapter.activity.cities.contains(obj)) {
            // Only a City is recorded in removedCities. Other objects are dropped silently.
            adapter.activity.cities.remove(obj);
            if (obj instanceof City) {
                adapter.activity.removedCities.add((City) obj);
            }
            if (adapter.activity.cities.size() == 0) {
                // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so an empty list is hidden from
                // accessibility services.
                adapter.activity.cityListView.setImportantForAccessibility(2);
            }
        }
        this.activity.adapter.notifyItemRemoved(position);
    }
}
