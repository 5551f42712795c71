package com.android.deskclock.alarmclock;

import java.lang.ref.WeakReference;

/**
 * One-second tick of the digital header. It stops once the page is collected.
 */
final class AlarmClockRunnable implements Runnable {
    private final WeakReference<AlarmClock> pageRef;

    AlarmClockRunnable(WeakReference<AlarmClock> pageRef) {
        this.pageRef = pageRef;
    }

    @Override
    public void run() {
        AlarmClock alarmClock = pageRef.get();
        if (alarmClock == null) {
            return;
        }
        // The repost comes first, so the tick goes on even while the time view is missing.
        alarmClock.mHandler.postDelayed(this, 1000);
        if (alarmClock.mFullTime != null) {
            alarmClock.updateFormatTimeView(alarmClock.mFullTime, false);
        }
    }
}
