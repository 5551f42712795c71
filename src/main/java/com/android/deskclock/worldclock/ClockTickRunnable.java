/*
 * Refreshes the world clock page's time view once a second. Each run reposts itself on the page's
 * handler before it updates, and the ticks end once the page is gone or has no handler.
 */
package com.android.deskclock.worldclock;

import java.lang.ref.WeakReference;

final class ClockTickRunnable implements Runnable {
    private WeakReference pageRef;

    ClockTickRunnable(WeakReference weakReference, AlarmsDismissCallback alarmsDismissCallback) {
        this.pageRef = weakReference;
    }

    @Override
    public void run() {
        WorldClockFragment worldClockFragment = (WorldClockFragment) this.pageRef.get();
        if (worldClockFragment == null) {
            return;
        }
        if (worldClockFragment.handler != null) {
            worldClockFragment.handler.postDelayed(this, 1000);
        }
        if (worldClockFragment.clockView != null) {
            worldClockFragment.updateFormatTimeView(worldClockFragment.clockView, false);
        }
    }
}
