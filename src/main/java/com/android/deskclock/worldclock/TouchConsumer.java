/*
 * A shared, stateless touch listener that consumes every touch event by returning true, so the
 * views it is set on never get their own touch handling; the private constructor leaves INSTANCE
 * as the only instance.
 */
package com.android.deskclock.worldclock;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

public final class TouchConsumer implements OnTouchListener {
    public static final TouchConsumer INSTANCE = new TouchConsumer();

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    private TouchConsumer() {
    }
}
