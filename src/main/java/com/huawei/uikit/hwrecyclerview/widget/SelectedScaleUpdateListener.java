/*
 * Grows the selected card while its animator runs. The animated fraction maps linearly onto a
 * scale from 1.0 to 1.05, which is applied to both axes of the view and passed to the callback.
 * The shadow engine, if present, is enabled on each frame.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwgraphiceffect.widget.HwShadowEngine;

/**
 * 选中卡片的放大动画更新类
 */
class SelectedScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwItemTouchHelperEx.Callback callback;

    final View view;

    final HwShadowEngine shadowEngine;

    SelectedScaleUpdateListener(HwItemTouchHelper hwItemTouchHelper, HwItemTouchHelperEx.Callback callback, View view,
                                HwShadowEngine hwShadowEngine) {
        this.callback = callback;
        this.view = view;
        this.shadowEngine = hwShadowEngine;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
        // An animated value of 0.5 gives 1.025; the animator must produce Float values.
        float value = (((Float) valueAnimator.getAnimatedValue()).floatValue() * 0.05f) + 1.0f;
        this.callback.updateSelectedScale(value);
        this.view.setScaleX(value);
        this.view.setScaleY(value);

        if (this.shadowEngine != null) {
            this.shadowEngine.setShadowEnabled(true);
        }
    }
}
