/*
 * Handles taps on the MuslimPanel location prompt. With location permission, it opens the system
 * location source settings screen. Without it, it requests the first two location permissions,
 * under request code 109, through the panel's alarmClock.
 */
package com.android.deskclock.alarmclock;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.util.Logger;
import com.android.util.PermissionUtils;

class LocationSettingsClickListener implements View.OnClickListener {
    final MuslimPanel owner;

    LocationSettingsClickListener(MuslimPanel owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (PermissionUtils.hasLocationPermission(owner.context)) {
            Intent locationSettings = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
            // The intent is pinned to the settings package; if no such activity exists, the
            // exception is logged and the tap has no effect.
            locationSettings.setPackage("com.android.settings");
            Context context = owner.context;
            if (context != null) {
                try {
                    context.startActivity(locationSettings);
                } catch (ActivityNotFoundException e) {
                    Logger.warn("MuslimUtils", "ActivityNotFoundException : " + locationSettings);
                }
            }
        } else {
            // getLocationPermissions must return at least two entries, since indexes 0 and 1 are
            // read.
            PermissionUtils.requestPermissions(owner.alarmClock,
                    new String[] {
                            PermissionUtils.getLocationPermissions()[0],
                            PermissionUtils.getLocationPermissions()[1],
                    }, 109);
        }
    }
}
