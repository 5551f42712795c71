/*
 * Drives a view's alpha from a value animator. With type 1, each frame sets the view fully opaque;
 * with any other type, each frame copies the animator's current Float value onto the view.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.view.View;

public final class AlphaAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final View view;

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Float alpha;
        View view = this.view;
        if (this.type == 1) {
            alpha = Float.valueOf(1.0f);
        } else {
            Object animatedValue = valueAnimator.getAnimatedValue();
            // A non-Float animated value leaves the view's alpha unchanged for that frame.
            if (!(animatedValue instanceof Float)) {
                return;
            }
            alpha = (Float) animatedValue;
        }
        view.setAlpha(alpha.floatValue());
    }

    public AlphaAnimatorUpdateListener(int type, View view) {
        this.type = type;
        this.view = view;
    }
}
