/*
 * Turns each animator frame's "offset" value into a scaled offset stored on the drawable, then
 * requests a redraw.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class GravitationalUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwGravitationalLoadingDrawable drawable;

    GravitationalUpdateListener(HwGravitationalLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.e("HwLoadingAnim", "onAnimationUpdate:null animator");
            return;
        }
        // The animator must supply a Float value named "offset". Example: 5 with a sizeRatio of 2
        // stores 10.
        drawable.scaledOffset = ((Float) animation.getAnimatedValue("offset")) * drawable.ringLayer.sizeRatio;
        drawable.invalidateSelf();
    }
}
