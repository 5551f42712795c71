/*
 * Redraws the sort screen's city list whenever its broadcast arrives, without reading the intent;
 * the activity's adapter must be set before any broadcast comes in.
 */
package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CityChangeReceiver extends BroadcastReceiver {
    final SortCityActivity activity;

    CityChangeReceiver(SortCityActivity sortCityActivity) {
        this.activity = sortCityActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        this.activity.adapter.notifyDataSetChanged();
    }
}
