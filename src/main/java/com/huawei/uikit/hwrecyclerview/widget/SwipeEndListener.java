/*
 * Handles the end of a drag animation. It posts an AutoMoveRunnable that may move the holder
 * toward targetPosition, and turns off the shadow if the helper is showing one. pending starts
 * true and is read and then cleared by that runnable. On cancel, the holder and target go to
 * HwItemTouchHelperEx.access$3700 instead.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.recyclerview.widget.RecyclerView;

class SwipeEndListener extends AnimatorListenerAdapter {
    final HwItemTouchHelperEx touchHelper;

    final HwLinearLayoutManager layoutManager;
    final int targetPosition;
    final RecyclerView.ViewHolder holder;
    boolean pending = true;

    SwipeEndListener(HwItemTouchHelperEx touchHelper, RecyclerView.ViewHolder viewHolder, int targetPos, HwLinearLayoutManager layoutManager) {
        this.touchHelper = touchHelper;
        this.holder = viewHolder;
        this.targetPosition = targetPos;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Posting runs the move after this callback returns, on a later pass of the view's message
        // queue, instead of inside the animator's end notification.
        touchHelper.recyclerView.post(new AutoMoveRunnable(this));
        if (touchHelper.shadowShowing) {
            touchHelper.shadowEngine.setShadowEnabled(false);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        HwItemTouchHelperEx.access$3700(
                touchHelper, holder, targetPosition);
    }
}
