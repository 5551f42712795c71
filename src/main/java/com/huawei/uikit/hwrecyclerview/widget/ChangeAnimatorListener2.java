/*
 * Listens to one view's change animation for HwDefaultItemAnimator. At the start it reports a
 * change start for the new holder. At the end it resets the view, reports the change finished,
 * removes the holder from pendingChanges and then calls dispatchFinishedIfIdle.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

    class ChangeAnimatorListener2 extends AnimatorListenerAdapter {
        final HwDefaultItemAnimator animator;
        final ChangeInfo2 holder;
        final View view;
        final ViewPropertyAnimator viewAnimator;

        ChangeAnimatorListener2(HwDefaultItemAnimator animator, ChangeInfo2 holder,
            ViewPropertyAnimator viewAnimator, View view) {
            this.animator = animator;
            this.holder = holder;
            this.viewAnimator = viewAnimator;
            this.view = view;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Clearing the listener first keeps this callback from firing again when the same
            // view's property animator is reused; the view is then reset to full alpha and zero
            // translation.
            viewAnimator.setListener(null);
            view.setAlpha(1.0f);
            view.setTranslationX(0.0f);
            view.setTranslationY(0.0f);
            // Passing false marks the holder as the new item of the change, matching the start
            // callback.
            animator.dispatchChangeFinished(holder.newHolder, false);
            animator.pendingChanges.remove(holder.newHolder);
            animator.dispatchFinishedIfIdle();
        }

        @Override
        public void onAnimationStart(Animator animation) {
            animator.dispatchChangeStarting(holder.newHolder, false);
        }
    }
