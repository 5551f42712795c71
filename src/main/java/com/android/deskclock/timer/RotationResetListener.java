/*
 * Animator lifecycle listener that, when an animation ends, folds a view's rotation of 360 degrees
 * or more back below 360 with %, so 370 becomes 10. Negative rotations are left alone, and start,
 * cancel and repeat do nothing.
 */
package com.android.deskclock.timer;

import android.animation.Animator;
import android.view.View;

/**
 * Normalizes the view's rotation into the range below 360 degrees when the animation ends.
 */
class RotationResetListener implements Animator.AnimatorListener {

    private View view;

    RotationResetListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view != null) {
            if (view.getRotation() >= 360) {
                view.setRotation(view.getRotation() % 360);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
