/*
 * Tracks one holder's remove animation for HwDefaultItemAnimator. Start and finish are dispatched,
 * the view's alpha and scale return to 1, and the holder leaves removeAnimations before
 * dispatchFinishedWhenDone runs. When the property animation is cancelled, the companion Animator
 * passed in and the owner's current removeAnimator are cancelled too.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class RemoveAnimatorListener extends AnimatorListenerAdapter {
    final HwDefaultItemAnimator owner;

    final Animator animator;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimator viewPropertyAnimator;
    final View view;

    RemoveAnimatorListener(HwDefaultItemAnimator owner, RecyclerView.ViewHolder viewHolder,
                           Animator animator, ViewPropertyAnimator viewPropertyAnimator, View view) {
        this.owner = owner;
        this.holder = viewHolder;
        this.animator = animator;
        this.viewPropertyAnimator = viewPropertyAnimator;
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // The companion animator and the owner's removeAnimator are cancelled so they do not run
        // on after the view animation stops. removeAnimator is nulled so it is not cancelled
        // twice.
        animator.cancel();
        if (owner.removeAnimator != null) {
            owner.removeAnimator.cancel();
            owner.removeAnimator = null;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // removeAnimator is also cleared on a normal end, so the owner no longer refers to a
        // finished animator.
        owner.removeAnimator = null;
        viewPropertyAnimator.setListener(null);
        // Alpha and both scales return to 1, so the view ends at rest values whether the animation
        // completed or was cancelled.
        view.setAlpha(1.0f);
        view.setScaleX(1.0f);
        view.setScaleY(1.0f);
        owner.dispatchRemoveFinished(holder);
        owner.removeAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchRemoveStarting(holder);
    }
}
