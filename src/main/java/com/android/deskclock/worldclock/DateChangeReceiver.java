/*
 * Tells the world-clock fragment that the date changed whenever its broadcast arrives. It holds
 * the fragment through a weak reference so a registered receiver does not keep the fragment alive,
 * and it does nothing once the fragment has been collected.
 */
package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.util.Logger;

import java.lang.ref.WeakReference;

class DateChangeReceiver extends BroadcastReceiver {
    private WeakReference pageRef;

    DateChangeReceiver(WeakReference pageReference) {
        pageRef = pageReference;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d("WorldClockPage", "receiver date change msg");
        WorldClockFragment page = (WorldClockFragment) pageRef.get();
        if (page == null) {
            return;
        }
        page.onDateChanged();
    }
}
