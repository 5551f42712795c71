/*
 * Shared stateless touch listener whose onTouch returns true, consuming every touch event so the
 * attached view's own touch handling never runs.
 */
package com.android.deskclock.alarmclock;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    public static final ConsumeTouchListener INSTANCE = new ConsumeTouchListener();

    private ConsumeTouchListener() {}

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
