/*
 * Adds a follow-up step after the swipe animation ends, unless the item was dismissed. A nextStage
 * of 0 or less ends with callback.clearView. A positive nextStage queues the view in
 * pendingCleanup, sets shadowAnimating and posts postDispatchSwipe with that stage. On either path
 * the overdraw child is removed if it is this holder's view. holder is passed separately from the
 * animated viewHolder, and every follow-up acts on holder.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;

import androidx.recyclerview.widget.RecyclerView;

class SwipeRecoverAnimator extends SwipeItemAnimator {
    final HwItemTouchHelperEx helper;

    final RecyclerView.ViewHolder holder;

    final int nextStage;

    SwipeRecoverAnimator(HwItemTouchHelperEx helper, RecyclerView.ViewHolder viewHolder, int actionState, int direction, float fromX, float fromY, float toX, float toY, int nextStage, RecyclerView.ViewHolder holder) {
        super(helper, viewHolder, actionState, direction, fromX, fromY, toX, toY);
        this.helper = helper;
        this.nextStage = nextStage;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The base end handling runs first, so the helper's flags and the view's scale are already
        // reset before the follow-up runs.
        super.onAnimationEnd(animation);
        // A dismissed item skips the follow-up entirely, including the overdraw removal.
        if (dismissed == true) {
            return;
        }
        if (nextStage <= 0) {
            helper.callback.clearView(helper.recyclerView, holder);
        } else {
            helper.pendingCleanup.add(holder.itemView);
            shadowAnimating = true;
            if (nextStage > 0) {
                helper.postDispatchSwipe(this, nextStage);
            }
        }
        if (helper.overdrawChild == holder.itemView) {
            helper.removeOverdrawChild(holder.itemView);
        }
    }
}
