/*
 * Handles a swipe delete of one city on the world clock page. Unless another delete is running, it
 * makes this city the only pending delete and sets the shared deleteInProgress flag. It then
 * removes the city's row from the locations provider by city_index, removes it through
 * CityPickerLauncher and from the page's cityIds, and logs the name.
 */
package com.android.deskclock.worldclock;

import com.android.deskclock.CityViewHolder;
import com.android.deskclock.OnCityDeleteListener;
import com.android.util.Logger;

import huawei.android.widget.SwipeLayout;

class DeleteCityListener implements OnCityDeleteListener {
    final WorldClockFragment page;
    final City city;
    final CityViewHolder holder;

    @Override // com.android.deskclock.OnCityDeleteListener
    public void onDelete(SwipeLayout layout) {
        if (!WorldClockFragment.deleteInProgress && this.page != null && this.page.getContext() != null) {
            WorldClockFragment.pendingDeletedCities.clear();
            WorldClockFragment.pendingDeletedCities.add(this.city);
            WorldClockFragment.deleteInProgress = true;
            // The flag is already set when this check runs, so if the row's context is null
            // nothing is deleted, yet further deletes stay blocked until CityAdapter.setCities
            // clears the flag.
            if (this.holder.getSwipeLayout().getContext() != null) {
                this.page.getContext().getContentResolver().delete(LocationColumns.LOCATIONS_URI, "city_index = ? ", new String[]{this.city.getCityId()});
                CityPickerLauncher.removeCity(this.page.getContext(), this.city.getCityId());
                this.page.cityIds.remove(this.city.getCityId());
                Logger.d("WorldClockPage", "swipe_view -> click delete button , city.displayName = " + this.city.getDisplayName());
            }
        }
    }

    DeleteCityListener(CityAdapter cityAdapter, WorldClockFragment worldClockFragment, City city, CityViewHolder viewHolder) {
        this.page = worldClockFragment;
        this.city = city;
        this.holder = viewHolder;
    }
}
