/*
 * Applies a value animator's Float value as a view's alpha each frame. setAlpha runs only when
 * CurveMath.alphaDelta for the view and the value exceeds 0.0001.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

import common.outline.util.math.CurveMath;

public final class ViewAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // A non-Float animated value is treated as alpha 0.
        float alpha = 0.0f;
        Object animatedValue = valueAnimator.getAnimatedValue();
        if (animatedValue instanceof Float) {
            alpha = ((Float) animatedValue).floatValue();
        }
        if (CurveMath.alphaDelta(this.view, alpha) > 0.0001d) {
            this.view.setAlpha(alpha);
        }
    }

    public ViewAlphaUpdateListener(View view) {
        this.view = view;
    }
}
