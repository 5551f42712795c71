package com.android.deskclock.timer;

import android.animation.ValueAnimator;

/**
 * Stateless shared listener. Use INSTANCE, since the constructor is private.
 */
public final class PlaceholderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static final PlaceholderAnimatorListener INSTANCE = new PlaceholderAnimatorListener();

    private PlaceholderAnimatorListener() {
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only reads the transition state; no visual update is made here
        int i = ClockFadeTransition.sharedMode;
    }
}
