package com.android.deskclock;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that takes one tap and drops the taps that follow within half a second.
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private static final long MIN_INTERVAL = 500;

    private long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onMultiClick(view);
    }

    public abstract void onMultiClick(View view);
}
