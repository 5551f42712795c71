/*
 * Delivers a finished swipe to the callback's onSwiped with the stored direction. It does nothing
 * if the list is gone or detached, the animation was dismissed, or the holder has lost its adapter
 * position. While the item animator or any helper animation still runs, it reposts itself to try
 * again later.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Item滑走动作处理的Runnable
 */
class SwipeRunnable implements Runnable {
    final SwipeItemAnimator animation;

    final int direction;

    final HwItemTouchHelperEx helper;

    SwipeRunnable(HwItemTouchHelperEx hwItemTouchHelperEx, SwipeItemAnimator swipeItemAnimator, int direction) {
        this.helper = hwItemTouchHelperEx;
        this.animation = swipeItemAnimator;
        this.direction = direction;
    }

    @Override
    public void run() {
        if (this.helper.recyclerView == null || !this.helper.recyclerView.isAttachedToWindow()) {
            return;
        }
        // -1 is RecyclerView.NO_POSITION, meaning the holder no longer maps to adapter data.
        if (this.animation.dismissed || this.animation.viewHolder.getAdapterPosition() == -1) {
            return;
        }

        RecyclerView.ItemAnimator itemAnimator = this.helper.recyclerView.getItemAnimator();
        // isRunning(null) only asks whether any item animation runs, without registering a
        // listener.
        if ((itemAnimator != null && itemAnimator.isRunning(null)) || this.helper.hasRunningAnimation()) {
            this.helper.recyclerView.post(this);
        } else {
            this.helper.callback.onSwiped(this.animation.viewHolder, this.direction);
        }
    }
}
