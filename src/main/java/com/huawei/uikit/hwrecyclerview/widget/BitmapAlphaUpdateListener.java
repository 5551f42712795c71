/*
 * Applies each frame's integer animated value as a bitmap drawable's alpha, then invalidates the
 * parent so the change is redrawn.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;

class BitmapAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BitmapDrawable drawable;

    final ViewParent parent;

    BitmapAlphaUpdateListener(HwDefaultItemAnimator animator, BitmapDrawable drawable, ViewParent parent) {
        this.drawable = drawable;
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.e("DefaultItemAnimator", "animateMoveImplPre: onAnimationUpdate: animation is null");
            return;
        }
        Object animatedValue = animation.getAnimatedValue();
        // Only Integer values are applied, so the animator must run an int range; any other value
        // type is ignored. The parent must be a ViewGroup or the cast throws.
        if (animatedValue instanceof Integer) {
            drawable.setAlpha((Integer) animatedValue);
            ((ViewGroup) parent).invalidate();
        }
    }
}
