/*
 * Lets the sort screen's HwRecyclerView run a delete animation on SortCityActivity's city list.
 * remove takes the item's position, drops the item from the list, records it in removedCities and
 * notifies the adapter. notifyResult marks the activity as changed.
 */
package com.android.deskclock.worldclock;

import android.view.View;

import com.huawei.uikit.hwrecyclerview.widget.HwRecyclerView;

class SortCityCallback implements HwRecyclerView.DeleteAnimatorCallback {
    final SortCityActivity activity;

    @Override
    public int getPositionByView(View view) {
        return 0;
    }

    @Override
    public void notifyResult(boolean result) {
        // Any finished animation marks the list as changed, whatever the result.
        this.activity.changed = true;
    }

    SortCityCallback(SortCityActivity sortCityActivity) {
        this.activity = sortCityActivity;
    }

    @Override
    public int getItemPosition(Object item) {
        if (this.activity.adapter == null) {
            return 0;
        }
        CityListAdapter adapter = this.activity.adapter;
        // Gives -1 for an item that is not in the list, and 0 when there is no adapter or no list.
        return adapter.activity.cities != null ? adapter.activity.cities.indexOf(item) : 0;
    }

    @Override
    public void remove(Object item) {
        if (this.activity.adapter == null) {
            return;
        }
        // The position has to be taken while the item is still in the list.
        int position = getItemPosition(item);
        CityListAdapter adapter = this.activity.adapter;
        // Removed cities are kept in removedCities in the order they were deleted.
        if (adapter.activity.cities != null && adapter.activity.cities.contains(item)) {
            adapter.activity.cities.remove(item);
            if (item instanceof City) {
                adapter.activity.removedCities.add((City) item);
            }
            if (adapter.activity.cities.size() == 0) {
                // An empty list is hidden from accessibility services.
                adapter.activity.cityListView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            }
        }
        this.activity.adapter.notifyItemRemoved(position);
    }
}
