/*
 * One-shot layout listener: after the next layout of musTipAlarm, it unregisters itself and then
 * applies setMosqueLayoutParams to that view with the stored position and false.
 */
package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

class MosqueLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final LockAlarmFullActivity activity;
    final int position;

    MosqueLayoutListener(LockAlarmFullActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onGlobalLayout() {
        activity.musTipAlarm.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.setMosqueLayoutParams(activity.musTipAlarm, position, false);
    }
}
