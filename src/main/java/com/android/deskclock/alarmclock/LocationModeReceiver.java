/*
 * Reacts to location-mode change broadcasts for a MuslimPanel. On each such broadcast, the panel's
 * adapter is notified, and then the update time is refreshed with a flag saying whether location
 * is on. When location is on, MuslimDataService is also started. Null intents or contexts and
 * other actions are ignored.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

class LocationModeReceiver extends BroadcastReceiver {
    final MuslimPanel owner;
    LocationModeReceiver(MuslimPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || context == null) {
            return;
        }
        String broadcastType = intent.getAction();
        if (!"android.location.MODE_CHANGED".equals(broadcastType)) {
            return;
        }
        // A missing setting reads as 0, which equals LOCATION_MODE_OFF and is treated as location
        // off.
        int state = Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.LOCATION_MODE, 0);
        MuslimPanel.notifyAdapterChanged(owner);
        if (state == Settings.Secure.LOCATION_MODE_OFF) {
            owner.refreshUpdateTime(false, context);
        } else {
            owner.refreshUpdateTime(true, context);
            Intent serviceIntent = new Intent(context, MuslimDataService.class);
            MuslimUtils.startServiceSafely(context, serviceIntent);
        }
    }
}
