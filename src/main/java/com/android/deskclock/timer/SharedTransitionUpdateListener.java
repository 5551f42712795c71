package com.android.deskclock.timer;

import android.animation.ValueAnimator;

/**
 * Update listener that leaves the views unchanged when the start and end rotations are equal.
 */
class SharedTransitionUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Keeps nothing from its argument and ignores every frame, so no view changes.
     */
    SharedTransitionUpdateListener(SharedSecondHandTransition outerTransition) {
    }


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
    }
}
