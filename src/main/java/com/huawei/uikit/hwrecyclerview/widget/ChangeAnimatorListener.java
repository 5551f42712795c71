/*
 * Listens to the old holder's change animation and reports its start and finish to
 * HwDefaultItemAnimator. On end it returns the view to alpha 1 with no translation. The old holder
 * leaves changeAnimations before dispatchFinishedWhenDone, so the owner sees this change as
 * complete.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

class ChangeAnimatorListener extends AnimatorListenerAdapter {
    final HwDefaultItemAnimator owner;

    final ViewPropertyAnimator viewPropertyAnimator;

    final ChangeInfo2 item;

    final View view;

    ChangeAnimatorListener(HwDefaultItemAnimator owner, ChangeInfo2 changeInfo, ViewPropertyAnimator vpa, View view) {
        this.owner = owner;
        this.item = changeInfo;
        this.viewPropertyAnimator = vpa;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        viewPropertyAnimator.setListener(null);
        // Rest values are restored here, so the view ends unfaded and unshifted however the
        // animation stopped.
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        owner.dispatchChangeFinished(item.oldHolder, true);
        owner.changeAnimations.remove(item.oldHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        owner.dispatchChangeStarting(item.oldHolder, true);
    }
}
