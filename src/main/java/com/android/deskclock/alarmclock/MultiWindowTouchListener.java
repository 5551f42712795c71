/*
 * Consumes every touch on its view unless SetAlarm is in multi-window mode, so the view's own
 * touch handling only runs in multi-window mode.
 */
package com.android.deskclock.alarmclock;

import android.view.MotionEvent;
import android.view.View;

public final class MultiWindowTouchListener implements View.OnTouchListener {
    public final SetAlarm setAlarm;

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return !setAlarm.isInMultiWindowMode();
    }

    public MultiWindowTouchListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }
}
