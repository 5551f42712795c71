/*
 * Switches a shadow view between transparent and opaque while a clock fade transition animates.
 * Each frame with a Float value maps to alpha 0 or 1, and the view is updated and logged only when
 * CurveMath.alphaDelta for it exceeds a small threshold.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

import common.outline.util.math.CurveMath;

import com.android.util.Logger;

import java.util.Objects;

public final class FadeTransitionListener implements ValueAnimator.AnimatorUpdateListener {
    public final ClockFadeTransition transition;
    public final View shadowView;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ClockFadeTransition fadeTransition = this.transition;
        View view = this.shadowView;
        // Throws NullPointerException if the listener was built without a transition, even though
        // the transition is not otherwise read here.
        Objects.requireNonNull(fadeTransition);
        Object animatedValue = valueAnimator.getAnimatedValue();
        Float value = animatedValue instanceof Float ? (Float) animatedValue : null;
        if (value != null) {
            float floatValue = value.floatValue();
            Logger.d("FadeTransition", "playSecondShadowAnim -> value = " + floatValue);
            // The shadow is only fully visible once the animation has reached its end value
            float alpha = floatValue == 1.0f ? 1.0f : 0.0f;
            // The 0.0001 threshold skips setAlpha and logging on frames that map to the same
            // target. For example, values 0.5 and 0.6 both give alpha 0.
            if (CurveMath.alphaDelta(view, alpha) > 0.0001d) {
                view.setAlpha(alpha);
                Logger.d("FadeTransition", "playSecondShadowAnim -> alpha = " + alpha);
            }
        }
    }

    public FadeTransitionListener(ClockFadeTransition clockFadeTransition, View view) {
        this.transition = clockFadeTransition;
        this.shadowView = view;
    }
}
