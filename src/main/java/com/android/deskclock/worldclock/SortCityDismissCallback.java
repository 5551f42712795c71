/*
 * Continues to the city sort screen once the keyguard is dismissed. On success it calls w(false)
 * on the context, cast to AlarmsMainActivity, then starts SortCityActivity for a result with
 * request code 1. A cancelled dismissal does nothing, and a context of any other type makes the
 * cast fail.
 */
package com.android.deskclock.worldclock;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.AlarmsMainActivity;

class SortCityDismissCallback extends KeyguardManager.KeyguardDismissCallback {
    final WorldClockFragment page;
    final Context context;

    SortCityDismissCallback(WorldClockFragment fragment, Context context) {
        page = fragment;
        this.context = context;
    }

    public void onDismissCancelled() {
    }

    public void onDismissSucceeded() {
        ((AlarmsMainActivity) context).w(false);
        page.startActivityForResult(
                new Intent(context, SortCityActivity.class), 1);
    }
}
