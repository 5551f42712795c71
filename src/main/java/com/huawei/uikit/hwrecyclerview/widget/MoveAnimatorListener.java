/*
 * Listens to one item's move animation for HwDefaultItemAnimator. It reports move start and finish
 * for the holder and resets translation on cancel. On end it removes the holder from
 * moveAnimations and lets the animator check whether all work is done.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class MoveAnimatorListener extends AnimatorListenerAdapter {
    final RecyclerView.ViewHolder holder;

    final int deltaX;

    final View view;

    final int deltaY;

    final ViewPropertyAnimator animation;

    final HwDefaultItemAnimator itemAnimator;

    MoveAnimatorListener(HwDefaultItemAnimator hwDefaultItemAnimator, RecyclerView.ViewHolder viewHolder, int deltaX,
                         View view, int deltaY, ViewPropertyAnimator viewPropertyAnimator) {
        this.itemAnimator = hwDefaultItemAnimator;
        this.holder = viewHolder;
        this.deltaX = deltaX;
        this.view = view;
        this.deltaY = deltaY;
        this.animation = viewPropertyAnimator;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.itemAnimator.dispatchMoveStarting(this.holder);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        if (this.deltaX != 0) {
            // Only axes that actually moved are reset; the finish bookkeeping still happens in
            // onAnimationEnd, which follows a cancel.
            this.view.setTranslationX(0.0f);
        }
        if (this.deltaY != 0) {
            this.view.setTranslationY(0.0f);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Detaching first stops this view's reused property animator from calling back here during
        // a later animation.
        this.animation.setListener(null);
        this.itemAnimator.dispatchMoveFinished(this.holder);
        this.itemAnimator.moveAnimations.remove(this.holder);
        // Runs after the removal so the shrunken list is what the completion check sees.
        this.itemAnimator.dispatchFinishedWhenDone();
    }
}
