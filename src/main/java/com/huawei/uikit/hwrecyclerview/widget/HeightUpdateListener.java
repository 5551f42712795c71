/*
 * Collapses the items being deleted. Each frame, the animated fraction of an item's heightTotal
 * gives a moving bottom edge. Any needAnimate item whose targetY that edge has passed is shrunk
 * through DragAnimationState.applyDragOffset. Each call's returned offset feeds the next, so
 * shifts build up down the list. The recycler view's heightUpdateRunnable, if set, runs after
 * every frame.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwRecyclerView recyclerView;

    HeightUpdateListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            Log.e("HwRecyclerView", "getHeightListener: onAnimationUpdate: animation is null");
            return;
        }

        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int offset = 0;
        for (int i = 0; i < this.recyclerView.deleteItemInfos.size(); i++) {
            DragAnimationState currentState = (DragAnimationState) this.recyclerView.deleteItemInfos.get(i);
            if (!currentState.needAnimate) {
                continue;
            }
            if (currentState.heightTotal > 0 && currentState.heightOriginal > 0) {
                int bottom = (int) (currentState.heightTotal * floatValue);
                // Until the edge passes the item's targetY, the item is left untouched this frame.
                if (bottom <= currentState.targetY) {
                    continue;
                } else if (currentState.view != null) {
                    // Part of the item between the mask bottom and the item's original bottom
                    int temp = currentState.targetY + currentState.heightOriginal - bottom;
                    // With targetY 100, heightOriginal 60 and edge 130, 30 px remain; at edge 170
                    // the result is -10, so the height is set to 0.
                    if (temp <= 0) {
                        // A zero height is applied only while the item still has height, so a
                        // collapsed item is not shrunk again.
                        if (currentState.currentHeight > 0) {
                            offset = DragAnimationState.applyDragOffset(currentState, 0, offset);
                        }
                    } else {
                        offset = DragAnimationState.applyDragOffset(currentState, temp, offset);
                    }
                } else {
                    Log.e("HwRecyclerView", "getHeightListener: view is null.");
                }
            } else {
                Log.e("HwRecyclerView", "getHeightListener: mHeightTotal or mHeightOriginal is invalid.");
            }
        }

        if (this.recyclerView.heightUpdateRunnable != null) {
            this.recyclerView.heightUpdateRunnable.run();
        }
    }
}
