/*
 * Animator listener that, on each frame, interpolates two array entries and one scalar of the
 * drawable through its evaluator. It then invalidates the drawable so the next draw uses the new
 * values. The start and end pairs are fixed at construction.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class GradientBlurUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwGradientBlurAnimatorDrawable drawable;
    final int[] startValues;
    final int[] endValues;
    final int startValue;
    final int endValue;

    GradientBlurUpdateListener(HwGradientBlurAnimatorDrawable drawable, int[] startValues, int[] endValues,
                               int startValue, int endValue) {
        this.drawable = drawable;
        this.startValues = startValues;
        this.endValues = endValues;
        this.startValue = startValue;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.d("HwGradientBlurAnimatorDrawable", "onAnimationUpdate: animation is null");
            return;
        }
        // Assumes the animator produces Float values; the same fraction drives all three
        // evaluations, so they stay in step.
        float fraction = ((Float) animation.getAnimatedValue()).floatValue();
        // Only indexes 0 and 1 are touched, so all three arrays need at least two entries.
        this.drawable.currentValues[0] = ((Integer) this.drawable.evaluator
                .evaluate(fraction, this.startValues[0], this.endValues[0])).intValue();
        this.drawable.currentValues[1] = ((Integer) this.drawable.evaluator
                .evaluate(fraction, this.startValues[1], this.endValues[1])).intValue();
        this.drawable.currentValue = ((Integer) this.drawable.evaluator
                .evaluate(fraction, this.startValue, this.endValue)).intValue();
        this.drawable.invalidateSelf();
    }
}
