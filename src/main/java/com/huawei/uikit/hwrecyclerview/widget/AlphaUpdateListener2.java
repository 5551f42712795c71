/*
 * Copies each frame's animated float value into one view's alpha, so a ValueAnimator can fade that
 * view in or out.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

class AlphaUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    AlphaUpdateListener2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (animation == null) {
            Log.e("DefaultItemAnimator", "getAlphaAnimatorUpdateListener: onAnimationUpdate: animation is null");
            return;
        }
        // The animated value must be a Float or the cast throws; a null view makes the frame a
        // no-op.
        float value = (Float) animation.getAnimatedValue();
        if (view != null) {
            view.setAlpha(value);
        }
    }
}
