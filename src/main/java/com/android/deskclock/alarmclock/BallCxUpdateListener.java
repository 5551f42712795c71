/*
 * Copies each animated value into the x-centre of a ball that is held only weakly, so a collected
 * ball is skipped. A null animation or a null reference also makes the update do nothing.
 */
package com.android.deskclock.alarmclock;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

public class BallCxUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private WeakReference ballRef;

    BallCxUpdateListener(WeakReference weakReference, EmptyAlarmHolder holder) {
        this.ballRef = weakReference;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        MetaBallPath.Ball ball;
        if (animation != null && this.ballRef != null && (ball = (MetaBallPath.Ball) this.ballRef.get()) != null) {
            Object object = animation.getAnimatedValue();
            // A missing or non-Float animated value sets cx to 0.0f and does not skip the frame.
            ball.setCx(object != null && (object instanceof Float) ? ((Float) object).floatValue() : 0.0f);
        }
    }
}
