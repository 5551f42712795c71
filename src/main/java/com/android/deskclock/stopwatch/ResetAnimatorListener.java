/*
 * When an animation ends, resets the stopwatch dial: both times and hand positions go to zero, the
 * state returns to initial, and the dial refreshes. Start, cancel and repeat events are ignored.
 */
package com.android.deskclock.stopwatch;

import android.animation.Animator;

class ResetAnimatorListener implements Animator.AnimatorListener {

    final CircleStopWatch watch;

    ResetAnimatorListener(CircleStopWatch watch) {
        this.watch = watch;
    }

    public void onAnimationStart(Animator animator) {

    }

    public void onAnimationEnd(Animator animator) {
        watch.secondHandMillis = 0.0f;
        watch.minuteProgress = 0.0f;

        watch.totalTime = 0;
        watch.intervalTime = 0;

        watch.reset();
        watch.refresh();
    }

    public void onAnimationCancel(Animator animator) {

    }

    public void onAnimationRepeat(Animator animator) {

    }
}
