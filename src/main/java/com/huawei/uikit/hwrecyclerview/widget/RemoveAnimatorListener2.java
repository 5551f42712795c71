/*
 * Listens to one view's remove animation. At the start it reports a remove start. At the end it
 * detaches itself, restores full alpha, reports the remove finished, drops the holder from
 * pendingRemovals and calls dispatchFinishedIfIdle.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

class RemoveAnimatorListener2 extends AnimatorListenerAdapter {
    final HwDefaultItemAnimator animator;
    final ViewHolder holder;
    final View view;
    final ViewPropertyAnimator viewAnimator;

    RemoveAnimatorListener2(HwDefaultItemAnimator animator, ViewHolder holder, ViewPropertyAnimator viewAnimator,
                            View view) {
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        viewAnimator.setListener(null);
        // Alpha returns to 1 because the faded-out view may be recycled and shown again.
        view.setAlpha(1.0f);
        animator.dispatchRemoveFinished(holder);
        animator.pendingRemovals.remove(holder);
        animator.dispatchFinishedIfIdle();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        animator.dispatchRemoveStarting(holder);
    }
}
