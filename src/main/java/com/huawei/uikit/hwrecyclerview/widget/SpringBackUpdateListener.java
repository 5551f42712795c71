/*
 * On each spring-back frame, passes the animated Float to onOverScrollRunning and invalidates the
 * view. With chain animation on, it first offsets the chain items by how far the value moved since
 * the previous frame.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;

class SpringBackUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    int springOffset;

    final HwRecyclerView recyclerView;

    SpringBackUpdateListener(HwRecyclerView rcv) {
        recyclerView = rcv;
        // The baseline starts at the current translation on the layout axis, so the first delta is
        // measured from where the view already is.
        springOffset = recyclerView.isLayoutVertical() ? (int) recyclerView.getTranslationY() : (int) recyclerView.getTranslationX();
    }

    @Override
    public void onAnimationUpdate(final ValueAnimator animation) {
        if (animation == null) {
            Log.e("HwRecyclerView", "mSpringBackAnimator: onAnimationUpdate: animation is null");
            return;
        }

        int value = (int) ((Float) animation.getAnimatedValue()).floatValue();
        if (recyclerView.isChainAnimationEnabled()) {
            // Example: springOffset 40 and value 25 offset the chain by 15, and 25 becomes the
            // baseline for the next frame.
            recyclerView.offsetChainItems(springOffset - value);
            springOffset = value;
        }
        recyclerView.onOverScrollRunning((Float) animation.getAnimatedValue());
        recyclerView.invalidate();
    }
}
