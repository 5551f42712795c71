/*
 * Animator listener that reads three named property values per frame, passes them to the
 * drawable's loadingAnim.updateFrame and then invalidates the drawable.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.ValueAnimator;
import android.util.Log;

class GravitationalLoadingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwGravitationalLoadingDrawable drawable;

    GravitationalLoadingUpdateListener(HwGravitationalLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anim) {
        if (anim == null) {
            Log.e("HwLoadingAnim", "onAnimationUpdate: null animator");
            return;
        }
        // The animator must hold properties named degrees, alpha and scale with Float, Integer and
        // Float values; a missing name gives null, and unboxing it throws.
        float degrees = ((Float) anim.getAnimatedValue("degrees")).floatValue();
        int alpha = ((Integer) anim.getAnimatedValue("alpha")).intValue();
        float scale = ((Float) anim.getAnimatedValue("scale")).floatValue();
        HwGravitationalLoadingDrawable hwGravitationalLoadingDrawable = this.drawable;
        hwGravitationalLoadingDrawable.loadingAnim.updateFrame(degrees, alpha, scale);
        hwGravitationalLoadingDrawable.invalidateSelf();
    }
}
