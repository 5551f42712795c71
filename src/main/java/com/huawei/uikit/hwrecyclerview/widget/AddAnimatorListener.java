/*
 * Reports one item's add animation to its HwDefaultItemAnimator. Start and end go through the
 * owner's dispatch methods. On end the holder also leaves the owner's addAnimations collection, so
 * the owner can tell when all its work is done.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

class AddAnimatorListener extends AnimatorListenerAdapter {
    final HwDefaultItemAnimator owner;

    final RecyclerView.ViewHolder holder;

    final View view;

    final ViewPropertyAnimator viewPropertyAnimator;

    AddAnimatorListener(HwDefaultItemAnimator owner, RecyclerView.ViewHolder holder, View view, ViewPropertyAnimator viewPropertyAnimator) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.viewPropertyAnimator = viewPropertyAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.dispatchAddStarting(holder);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The listener is detached first because View.animate() hands back the same
        // ViewPropertyAnimator for a view, and a later animation on this view must not call back
        // here.
        viewPropertyAnimator.setListener(null);
        owner.dispatchAddFinished(holder);
        // The holder has to leave addAnimations before dispatchFinishedWhenDone checks whether
        // anything is still running.
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // A cancelled add leaves the view fully opaque, so it is never stuck part-way faded in.
        view.setAlpha(1);
    }
}
