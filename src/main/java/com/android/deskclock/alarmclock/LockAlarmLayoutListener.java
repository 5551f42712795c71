/*
 * Forwards every global layout pass to LockAlarmFullActivity.updateGlobalLayout, passing itself as
 * the listener.
 */
package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

class LockAlarmLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockAlarmFullActivity activity;

    LockAlarmLayoutListener(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        activity.updateGlobalLayout(this);
    }
}
