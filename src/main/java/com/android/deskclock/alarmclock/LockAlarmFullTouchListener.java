/*
 * Passes each touch, together with the overlay given at construction, to the activity's
 * onOverlayTouch.
 */
package com.android.deskclock.alarmclock;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public final class LockAlarmFullTouchListener implements View.OnTouchListener {
    public final LockAlarmFullActivity activity;

    public final FrameLayout overlay;

    public LockAlarmFullTouchListener(LockAlarmFullActivity lockAlarmFullActivity, FrameLayout frameLayout) {
        this.activity = lockAlarmFullActivity;
        this.overlay = frameLayout;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        this.activity.onOverlayTouch(this.overlay, view, motionEvent);
        // Returning false leaves the event unconsumed, so the touched view still handles it after
        // the activity has seen it.
        return false;
    }
}
