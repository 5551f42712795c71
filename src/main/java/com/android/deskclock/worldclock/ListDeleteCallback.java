/*
 * Connects the fragment list view's animated delete to the city adapter. The list asks it for an
 * item's row position, with header rows added, and asks it to close a row's swipe layout when
 * removing. When data changes, it rebuilds the adapter's city list from the fragment's stored
 * cursor. On the final result it clears the fragment's static deleting flag and city list.
 */
package com.android.deskclock.worldclock;

import android.view.View;

import com.android.util.Logger;

import huawei.android.widget.ListView;
import huawei.android.widget.SwipeLayout;

class ListDeleteCallback implements ListView.DeleteAnimatorCallback {
    final WorldClockFragment page;

    @Override
    public void notifyDataSetChanged() {
        Logger.d("WorldClockPage", "notifyDataSetChanged");
        CityAdapter adapter = page.cityAdapter;
        if (adapter != null) {
            adapter.setCities(page.buildCityList(page.cityCursor));
        }
    }

    ListDeleteCallback(WorldClockFragment fragment) {
        page = fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // With no list view, position 0 is reported.
        if (page.cityListView == null) {
            return 0;
        }
        int headerViewsCount = page.cityListView.getHeaderViewsCount();
        CityAdapter adapter = page.cityAdapter;
        if (adapter != null) {
            // The adapter index is shifted past the header rows: with one header, the city at
            // adapter index 2 is list position 3.
            return adapter.indexOfCity(object) + headerViewsCount;
        }
        return headerViewsCount;
    }

    @Override
    public void notifyResult(boolean result) {
        WorldClockFragment.isDeleting = false;
        WorldClockFragment.deletingCities.clear();
    }

    @Override
    public void remove(Object item) {
        if (page.cityListView == null) {
            return;
        }
        int pos = getItemPosition(item);
        // getChildAt takes an index among visible children, so the first visible position is
        // subtracted: position 10 with first visible 7 gives child 3.
        View view = page.cityListView.getChildAt(pos - page.cityListView.getFirstVisiblePosition());
        if (view instanceof SwipeLayout) {
            ((SwipeLayout) view).close(false, true);
        }
        StringBuilder builder = new StringBuilder();
        builder.append("removeItem mItemCount ");
        builder.append(page.cityAdapter.getCount());
        Logger.d("WorldClockPage", builder.toString());
    }
}
