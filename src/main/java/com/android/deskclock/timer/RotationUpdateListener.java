/*
 * Update listener that copies the animated rotation onto a view, but only on some frames. Frames
 * at the owner's fromRotation or at targetRotation are always applied and reset the counter.
 * Between them, the first intermediate value is applied once, and after that a value is applied
 * only when stepCount reaches stepLimit.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

/**
 * Applies the animated rotation to the view, skipping frames between the start and end values.
 */
class RotationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SharedSecondHandTransition owner;

    final View view;

    final int stepLimit;

    private int stepCount;

    private boolean firstStep;


    RotationUpdateListener(SharedSecondHandTransition owner, View view, float rotation, int limit) {
        this.owner = owner;
        this.view = view;
        this.targetRotation = rotation;
        this.stepLimit = limit;
        this.stepCount = 0;
        this.firstStep = true;
    }

    final float targetRotation;


    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        if (view == null) {
            return;
        }

        Float objValue = null;
        if (animation.getAnimatedValue() instanceof Float) {
            objValue = (Float) animation.getAnimatedValue();
        }

        if (objValue == null) {
            return;
        }

        float floatValue = objValue;
        if ((Math.abs(floatValue - owner.fromRotation) < 1e-7) ||
            (Math.abs(floatValue - this.targetRotation) < 1e-7)) {
            if (Math.abs(view.getRotation() - floatValue) > 1e-7) {
                view.setRotation(floatValue);
            }
            stepCount = 0;
            return;
        }

        // The frame that hits the limit is applied and not counted. For example, with limit 1 the
        // intermediate frames after the first alternate between skipped and applied.
        if (stepCount == stepLimit) {
            stepCount = 0;
            if (view.getRotation() != floatValue) {
                view.setRotation(floatValue);
            }
            return;
        }

        // firstStep clears only after a write that actually changed the rotation.
        if (firstStep) {
            if (Math.abs(view.getRotation() - floatValue) > 1e-7) {
                view.setRotation(floatValue);
                firstStep = false;
            }
        }
        stepCount++;
    }
}
