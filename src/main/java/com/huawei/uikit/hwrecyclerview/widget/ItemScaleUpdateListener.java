/*
 * Copies a ValueAnimator's animated value to the view's X and Y scale on each frame, so both axes
 * always match. A null animation is logged and ignored. Non-Float values are skipped and leave the
 * scale unchanged.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

class ItemScaleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final View view;

    ItemScaleUpdateListener(HwDefaultItemAnimator animator, View view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        if (animation == null) {
            Log.e("DefaultItemAnimator", "animatorScale: onAnimationUpdate: animation is null");
            return;
        }

        Object renderValue = animation.getAnimatedValue();
        if (renderValue instanceof Float) {
            view.setScaleX((Float) renderValue);
            view.setScaleY((Float) renderValue);
        }
    }
}
