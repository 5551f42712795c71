/*
 * When the animator it listens to starts, runs the adapter's default start handling and then
 * reports this ball's index to the path's onBallAnimationStart.
 */
package com.android.deskclock.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BallStartListener extends AnimatorListenerAdapter {
    private int ballIndex;
    final MetaBallPath path;

    BallStartListener(MetaBallPath path, int ballIndex) {
        this.path = path;
        this.ballIndex = ballIndex;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        this.path.onBallAnimationStart(this.ballIndex);
    }
}
