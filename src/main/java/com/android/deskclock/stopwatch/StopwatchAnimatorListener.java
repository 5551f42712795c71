package com.android.deskclock.stopwatch;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class StopwatchAnimatorListener extends AnimatorListenerAdapter {
    final StopWatchPage fragment;

    StopwatchAnimatorListener(StopWatchPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animator animation, boolean isReverse) {
    }

    /**
     * Lets the ticks turn the dial's second hand again whenever the animator ends, reversed runs
     * included. The start callback does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if (fragment.watch != null) {
            fragment.watch.setPaused(false);
        }
    }
}
