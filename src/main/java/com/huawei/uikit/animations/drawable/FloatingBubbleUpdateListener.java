/*
 * Animator listener that blends each entry of the drawable's currentValues between paired start
 * and end integers using the drawable's evaluator, then requests a redraw.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class FloatingBubbleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwFloatingBubbleRadialDrawable drawable;
    final int[] startValues;
    final int[] endValues;

    FloatingBubbleUpdateListener(HwFloatingBubbleRadialDrawable drawable, int[] startValues, int[] endValues) {
        this.drawable = drawable;
        this.startValues = startValues;
        this.endValues = endValues;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.w("HwFloatingBubbleRadialDrawable", "onAnimationUpdate: animation is null");
            return;
        }
        // The animated value must be a Float, and it is used as the evaluator's fraction.
        float animatedValue = ((Float) animation.getAnimatedValue()).floatValue();
        // The loop is bounded by currentValues, so startValues and endValues need at least that
        // many entries or indexing throws.
        for (int i = 0; i < this.drawable.currentValues.length; i++) {
            this.drawable.currentValues[i] = ((Integer) this.drawable.evaluator.evaluate(animatedValue, Integer.valueOf(this.startValues[i]), Integer.valueOf(this.endValues[i]))).intValue();
        }
        this.drawable.invalidateSelf();
    }
}
