/*
 * Fades the items queued for deletion on the owning HwRecyclerView. On each frame, every
 * needAnimate entry in deleteItemInfos takes the animator's value as its alpha. That alpha goes to
 * the live view, is kept on the state and is applied to the snapshot drawable.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;

class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final HwRecyclerView recyclerView;

    AlphaUpdateListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            Log.e("HwRecyclerView", "getAlphaListener: onAnimationUpdate: animation is null");
            return;
        }

        int i;
        // The animator must produce Float values; any other type throws ClassCastException here.
        float floatValue = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        int size = this.recyclerView.deleteItemInfos.size();

        for (i = 0; i < size; i++) {
            DragAnimationState dragAnimationState = (DragAnimationState) this.recyclerView.deleteItemInfos.get(i);
            if (dragAnimationState.needAnimate) {
                View view = dragAnimationState.view;
                if (view != null) {
                    view.setAlpha(floatValue);
                }

                dragAnimationState.alpha = floatValue;

                // An item whose height has collapsed stays fully transparent.
                if (dragAnimationState.currentHeight == 0) {
                    dragAnimationState.alpha = 0.0f;
                }

                BitmapDrawable bitmapDrawable = dragAnimationState.snapshot;
                if (bitmapDrawable != null) {
                    // Drawable alpha is an int from 0 to 255, so 0.5 becomes 127 after truncation.
                    bitmapDrawable.setAlpha((int) (dragAnimationState.alpha * 255.0f));
                }

                if (dragAnimationState.view != null) {
                    // Once the snapshot is on the overlay, the live view stays at alpha 0 so the
                    // item is not drawn twice.
                    dragAnimationState.view.setAlpha(dragAnimationState.isAddedToOverlay ? 0.0f : dragAnimationState.alpha);
                }
            }
        }
    }
}
