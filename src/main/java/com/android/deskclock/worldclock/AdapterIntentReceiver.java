/*
 * Forwards each received broadcast to the fragment's city adapter so its clocks can refresh;
 * nothing happens when the intent is null or the adapter has not been created yet.
 */
package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class AdapterIntentReceiver extends BroadcastReceiver {
    final WorldClockFragment page;

    AdapterIntentReceiver(WorldClockFragment fragment) {
        page = fragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent != null && page.cityAdapter != null) {
            CityAdapter.notifyClocks(page.cityAdapter, intent);
        }
    }
}
