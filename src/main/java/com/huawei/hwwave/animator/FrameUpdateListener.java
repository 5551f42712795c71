/*
 * Throttles animator updates into frame reports, posting one to the main handler only when more
 * than animInterval ms have passed since the last.
 */
package com.huawei.hwwave.animator;

import android.animation.ValueAnimator;

class FrameUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final CometLaunchAnimator animator;

    FrameUpdateListener(CometLaunchAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        long current = System.currentTimeMillis();
        if (current - this.animator.lastAnimationTime > this.animator.animInterval) {
            this.animator.lastAnimationTime = current;
            // Removing first keeps at most one update queued; with an interval of 33 ms and 16 ms
            // updates, frames post about every 48 ms.
            this.animator.handler.removeCallbacks(this.animator.animUpdateRunnable);
            this.animator.handler.post(this.animator.animUpdateRunnable);
        }
    }
}
