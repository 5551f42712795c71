/*
 * Passes each animated Float value to the drawable's ring as tail progress, then requests a
 * redraw.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class SeekableFrameListener implements ValueAnimator.AnimatorUpdateListener {
    final HwSeekableGravitationalLoadingDrawable drawable;

    SeekableFrameListener(HwSeekableGravitationalLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // A null animator is logged and the frame is skipped rather than throwing.
        if (animation == null) {
            Log.e("HwSeekableLoadingAnim", "onAnimationUpdate:null animator");
            return;
        }
        float ui = (Float) animation.getAnimatedValue();
        drawable.ring.setTailProgress(ui);
        drawable.invalidateSelf();
    }
}
