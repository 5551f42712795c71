/*
 * Stores each frame's animated fraction in the SwipeItemAnimator. Nothing moves here; updateFrame
 * turns the stored fraction into translation and scale.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

class SwipeFractionListener implements ValueAnimator.AnimatorUpdateListener {
    final SwipeItemAnimator swipeAnimator;

    SwipeFractionListener(SwipeItemAnimator swipeAnimator, HwItemTouchHelperEx touchHelper) {
        this.swipeAnimator = swipeAnimator;
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        swipeAnimator.setFraction(animation.getAnimatedFraction());
    }
}
