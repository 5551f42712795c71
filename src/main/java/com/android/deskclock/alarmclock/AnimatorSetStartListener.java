package com.android.deskclock.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Despite the name, this acts on end: it restarts the same set, so the sequence repeats until it
 * is stopped by hand.
 */
class AnimatorSetStartListener extends AnimatorListenerAdapter {
    final MetaBallPathAnimator owner;

    AnimatorSetStartListener(MetaBallPathAnimator owner) {
        this.owner = owner;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (!this.owner.mIsStopManual) {
            this.owner.mAnimatorSet.start();
        }
    }
}
