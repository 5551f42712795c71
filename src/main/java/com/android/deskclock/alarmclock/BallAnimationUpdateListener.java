/*
 * Runs on every frame of one ball's move animator: it notifies the callback, if set, through
 * onUpdate, then reports this ball's index to the owner's onBallAnimationStart.
 */
package com.android.deskclock.alarmclock;

import android.animation.ValueAnimator;

class BallAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final int ballIndex;
    final MetaBallPathAnimator owner;

    BallAnimationUpdateListener(MetaBallPathAnimator owner, int ballIndex) {
        this.owner = owner;
        this.ballIndex = ballIndex;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        MetaBallCallback callback = this.owner.mCallback;
        if (callback != null) {
            callback.onUpdate();
        }
        this.owner.onBallAnimationStart(this.ballIndex);
    }
}
