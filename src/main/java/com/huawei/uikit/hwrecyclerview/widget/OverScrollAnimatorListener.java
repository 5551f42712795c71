/*
 * Forwards the start and end of an overscroll animator to the recycler view's onOverScrollStart
 * and onOverScrollEnd.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class OverScrollAnimatorListener extends AnimatorListenerAdapter {
    final HwRecyclerView recyclerView;

    OverScrollAnimatorListener(HwRecyclerView hwRecyclerView) {
        this.recyclerView = hwRecyclerView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.recyclerView.onOverScrollEnd();
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.recyclerView.onOverScrollStart();
    }
}
