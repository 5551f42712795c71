/*
 * Fades drag overlays. Each animation frame gives one integer that becomes the alpha of the drag
 * drawable of every visible item with an added overlay. The recycler view's visible-item list is
 * read again on each frame, so later changes to it are picked up. A null list or animator only
 * logs an error and skips that frame.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

class DisappearAlphaListener implements ValueAnimator.AnimatorUpdateListener {
    final HwRecyclerView recyclerView;

    DisappearAlphaListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (this.recyclerView.mVisibleItemInfos == null) {
            Log.e("HwRecyclerView", "startDisappearAnimator: onAnimationUpdate: mVisibleItemInfos is null");
        } else if (valueAnimator == null) {
            Log.e("HwRecyclerView", "addUpdateListener: onAnimationUpdate: animation is null");
        } else {
            // The animator must produce Integer values, or this cast throws. Drawable alpha runs
            // from 0 (clear) to 255 (opaque).
            int intValue = (Integer) valueAnimator.getAnimatedValue();
            int size = this.recyclerView.mVisibleItemInfos.size();
            for (int i = 0; i < size; i++) {
                VisibleItemInfo itemInfo = (VisibleItemInfo) this.recyclerView.mVisibleItemInfos.get(i);
                // Items with no added overlay keep their current alpha.
                if (itemInfo.overlayAdded) {
                    BitmapDrawable k = itemInfo.dragDrawable;
                    if (k != null) {
                        k.setAlpha(intValue);
                    } else {
                        Log.w("HwRecyclerView", "startDisappearAnimator: onAnimationUpdate: mAnimDrawable is null.");
                    }
                }
            }
        }
    }
}
