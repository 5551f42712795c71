/*
 * Clears the timer controller's animating flag when an animation ends in either direction; if the
 * page has no controller, the end is ignored.
 */
package com.android.deskclock.timer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class TimerAnimatorListener extends AnimatorListenerAdapter {
    final TimerPage timerPage;

    TimerAnimatorListener(TimerPage timerPage) {
        this.timerPage = timerPage;
    }

    @Override
    public void onAnimationStart(Animator animator, boolean isReverse) {
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean isReverse) {
        if (this.timerPage.timerController != null) {
            this.timerPage.timerController.setAnimating(false);
        }
    }
}
