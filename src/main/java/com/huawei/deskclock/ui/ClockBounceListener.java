/*
 * Snaps the content view to -getMaxOffset() when a hide animation ends, or on cancel if it stopped
 * within 10 px of there.
 */
package com.huawei.deskclock.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ClockBounceListener extends AnimatorListenerAdapter {

    final ClockMoveAnimator mover;
    boolean wasCancelled;

    ClockBounceListener(ClockMoveAnimator clockmoveanimator) {
        super();
        wasCancelled = false;
        mover = clockmoveanimator;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        super.onAnimationCancel(animator);
        // Makes the end callback that follows a cancel skip its own snap.
        wasCancelled = true;
        // Max offset 400: translation -395 gives 5 and snaps to -400; -300 gives 100 and stays.
        if ((int)mover.contentView.getTranslationY() + mover.getMaxOffset() <= 10)
            mover.contentView.setTranslationY(-mover.getMaxOffset());
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        if (!wasCancelled)
            mover.contentView.setTranslationY(-mover.getMaxOffset());
        wasCancelled = false;
    }
}
