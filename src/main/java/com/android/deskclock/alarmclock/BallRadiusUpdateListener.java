/*
 * Writes each animated value into the radius of a ball reached through a weak reference. Updates
 * are skipped when the animation, the reference or the referenced ball is null.
 */
package com.android.deskclock.alarmclock;

import android.animation.ValueAnimator;

import java.lang.ref.WeakReference;

class BallRadiusUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private WeakReference ballRef;

    BallRadiusUpdateListener(WeakReference weakReference, EmptyAlarmHolder holder) {
        this.ballRef = weakReference;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        MetaBallPath.Ball ball;
        if (animation != null && this.ballRef != null && (ball = (MetaBallPath.Ball) this.ballRef.get()) != null) {
            Object object = animation.getAnimatedValue();
            // Any value that is not a Float, null included, becomes a radius of 0.0f.
            ball.setRadius(object != null && (object instanceof Float) ? ((Float) object).floatValue() : 0.0f);
        }
    }
}
