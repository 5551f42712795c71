/*
 * Clears the clock view's animating flag when an animator it listens to ends; while that flag is
 * set, ClockTickHandler leaves the second hand unrotated.
 */
package com.huawei.deskclock.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClockAnimEndListener extends AnimatorListenerAdapter {

    final AnalogClockView clockView;

    ClockAnimEndListener(AnalogClockView analogclockview) {
        super();
        clockView = analogclockview;
    }

    @Override
    public void onAnimationStart(Animator animator, boolean flag) {
    }

    @Override
    public void onAnimationEnd(Animator animator, boolean flag) {
        clockView.animating = false;
    }
}
