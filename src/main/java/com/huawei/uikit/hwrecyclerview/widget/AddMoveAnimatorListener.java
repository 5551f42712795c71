/*
 * Runs one add or move animation of a list item on behalf of a HwDefaultItemAnimator. On start it
 * sends the add-starting or move-starting event for the holder. On end it detaches itself from the
 * view's property animator, sends the matching finished event, removes the holder from the
 * animator's add or move list, and asks the animator to report when all work is done. On cancel it
 * stops the paired animation, and for moves the extra animators, then resets the view's alpha and
 * scale to 1.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Iterator;
import java.util.List;

class AddMoveAnimatorListener extends AnimatorListenerAdapter
{
    final HwDefaultItemAnimator animator;
    
    final RecyclerView.ViewHolder holder;
    
    final Animator animation;
    
    /**
     * Chooses both the dispatch calls and the animator list (moveAnimations or addAnimations) that
     * this holder belongs to.
     */
    final boolean isMove;
    
    /**
     * Extra animators cancelled together with a move; may be null, in which case only the paired
     * animation is cancelled.
     */
    final List animators;
    
    final View view;
    
    final ViewPropertyAnimator viewAnimator;
    
    AddMoveAnimatorListener(final HwDefaultItemAnimator animator, final RecyclerView.ViewHolder viewHolder, final Animator animation, final boolean isMove, final List animators, final View view, final ViewPropertyAnimator viewAnimator) {
        this.animator = animator;
        this.holder = viewHolder;
        this.animation = animation;
        this.isMove = isMove;
        this.animators = animators;
        this.view = view;
        this.viewAnimator = viewAnimator;
    }
    
    @Override
    public void onAnimationCancel(final Animator animator) {
        this.animation.cancel();
        if (this.isMove && this.animators != null) {
            final Iterator<Animator> iterator = ((List<Animator>) this.animators).iterator();
            while (iterator.hasNext()) {
                iterator.next().cancel();
            }
        }
        // Without this reset, a cancelled view would keep whatever partial fade or scale it had
        // reached.
        this.view.setAlpha(1.0f);
        this.view.setScaleX(1.0f);
        this.view.setScaleY(1.0f);
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        // A view's ViewPropertyAnimator is reused for later animations on the same view, so the
        // listener is cleared to keep this callback from reacting to them.
        this.viewAnimator.setListener(null);
        List l;
        if (this.isMove) {
            this.animator.dispatchMoveFinished(this.holder);
            l = this.animator.moveAnimations;
        }
        else {
            this.animator.dispatchAddFinished(this.holder);
            l = this.animator.addAnimations;
        }
        // The holder leaves its list before dispatchFinishedWhenDone runs, so that check no longer
        // counts this animation as running.
        l.remove(this.holder);
        this.animator.dispatchFinishedWhenDone();
    }
    
    @Override
    public void onAnimationStart(final Animator animator) {
        if (this.isMove) {
            this.animator.dispatchMoveStarting(this.holder);
        }
        else {
            this.animator.dispatchAddStarting(this.holder);
        }
    }
}
