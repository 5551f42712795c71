/*
 * Passes each animated Float value to the drawable's ring as its progress and invalidates the
 * drawable so the new position is drawn.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class SeekableUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwSeekableGravitationalLoadingDrawable drawable;

    SeekableUpdateListener(HwSeekableGravitationalLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.e("HwSeekableLoadingAnim", "onAnimationUpdate: null animator");
            return;
        }
        // The animator's value must be a Float, or this cast throws.
        drawable.ring.setProgress((Float) animation.getAnimatedValue());
        drawable.invalidateSelf();
    }
}
