/*
 * Runs once after mMuslimBackgroundImg's first global layout: it unregisters itself and calls
 * setMosqueLayoutParams on that image with the stored index and true.
 */
package com.android.deskclock.alarmclock;

import android.view.ViewTreeObserver;

class MosqueLayoutListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
    final int index;
    final LockAlarmFullActivity activity;

    MosqueLayoutListener2(LockAlarmFullActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onGlobalLayout() {
        activity.mMuslimBackgroundImg.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        activity.setMosqueLayoutParams(activity.mMuslimBackgroundImg, index, true);
    }
}
