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
     * Clears the controller's animating flag whenever the animator ends, reversed runs included.
     * The start callback does nothing.
     */
    @Override
    public void onAnimationEnd(Animator animation, boolean isReverse) {
        if ( fragment.pageController != null) {
            fragment.pageController.setAnimating( false);
        }
    }
}
