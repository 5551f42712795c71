package com.android.deskclock.alarmclock;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * Hands each location fix of one provider (GPS or network) to the prayer data service, which
 * computes the prayer times for it.
 */
class PrayerLocationListener implements LocationListener {
    final MuslimDataService service;

    PrayerLocationListener(MuslimDataService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        service.lastLocation = location;
        service.handleLocation(location);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }
}
