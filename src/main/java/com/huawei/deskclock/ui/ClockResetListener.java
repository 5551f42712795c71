/*
 * Snaps the content view to translation 0 when a show animation is cancelled within 10 px of the
 * top.
 */
package com.huawei.deskclock.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClockResetListener extends AnimatorListenerAdapter {

    final ClockMoveAnimator mover;

    ClockResetListener(ClockMoveAnimator clockmoveanimator) {
        super();
        mover = clockmoveanimator;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Example: -6 snaps to 0; -50 is left in place.
        if ((int)mover.contentView.getTranslationY() >= -10)
            mover.contentView.setTranslationY(0.0F);
    }
}
