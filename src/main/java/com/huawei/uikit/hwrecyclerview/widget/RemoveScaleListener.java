/*
 * Shrinks a view during a removal animation. On each frame it moves both axes from the scales
 * given at construction toward 0.3, driven by the animator's float value.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

class RemoveScaleListener implements ValueAnimator.AnimatorUpdateListener {
    final float startScaleX;
    final float startScaleY;
    final View view;

    RemoveScaleListener(HwDefaultItemAnimator hwDefaultItemAnimator, float f, float f2, View view2) {
        this.startScaleX = f;
        this.startScaleY = f2;
        this.view = view2;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            Log.e("DefaultItemAnimator", "animateRemoveImplEx: animatorScale: animation is null");
            return;
        }
        // The animator must produce Float values. With a start scale of 1.0, a value of 0.5 gives
        // 1.0 - 0.5 * 0.7 = 0.65, and a value of 1.0 gives exactly 0.3.
        float floatValue = (Float) valueAnimator.getAnimatedValue();
        float f = this.startScaleX;
        float f2 = this.startScaleY;
        // Shrinks the view from its start scale towards 0.3 as the animation progresses.
        this.view.setScaleX(f - (floatValue * (f - 0.3f)));
        this.view.setScaleY(f2 - (floatValue * (f2 - 0.3f)));
    }
}
