package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

import com.android.util.Logger;

import java.lang.ref.WeakReference;

/**
 * Holds AlarmClock weakly so this listener does not keep it alive.
 */
final class AlarmClock$PreviewObserver implements ViewTreeObserver.OnPreDrawListener {
    private WeakReference mAlarmClock;

    AlarmClock$PreviewObserver(WeakReference wr) {
        this.mAlarmClock = wr;
    }

    /**
     * Unregisters through a live observer, then signals layout ready; returning true always lets
     * drawing proceed.
     */
    public boolean onPreDraw() {
        AlarmClock alarmClock = (AlarmClock) this.mAlarmClock.get();
        if (alarmClock == null) {
            return true;
        }
        if (alarmClock.mViewTreeObserver != null && alarmClock.mViewTreeObserver.isAlive()) {
            alarmClock.mViewTreeObserver.removeOnPreDrawListener(this);
            if (alarmClock.mAlarmClockPanel != null) {
                Logger.d("AlarmClock", "onPreDraw -> getMeasuredHeight = " + alarmClock.mAlarmClockPanel.getMeasuredHeight());
            }
        }
        if (alarmClock.mClockMoveAnimator != null) {
            alarmClock.mClockMoveAnimator.onLayoutReady();
        }
        return true;
    }
}
