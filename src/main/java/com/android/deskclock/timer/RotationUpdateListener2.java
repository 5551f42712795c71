/*
 * Copies a value animator's Float value onto a view's rotation each frame and logs each change. It
 * skips null animators, null views, non-Float values and frames where the rotation already equals
 * the value.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

import com.android.util.Logger;

public final class RotationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    public final View view;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = this.view;
        if (valueAnimator != null && (valueAnimator.getAnimatedValue() instanceof Float)) {
            Float rotation = (Float) valueAnimator.getAnimatedValue();
            // The equality check avoids a redundant setRotation and log line when consecutive
            // frames repeat a value.
            if (view != null && rotation.floatValue() != view.getRotation()) {
                view.setRotation(rotation.floatValue());
                Logger.info("SharedTransition", "setRotation -> value = " + rotation);
            }
        }
    }

    public RotationUpdateListener2(View view) {
        this.view = view;
    }
}
