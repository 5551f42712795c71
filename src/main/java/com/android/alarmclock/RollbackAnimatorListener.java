/*
 * Clears the clock's mIsRollingBack flag through the reverse-aware end callback, so the flag drops
 * whichever direction the animation ran; the start callback does nothing.
 */
package com.android.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RollbackAnimatorListener extends AnimatorListenerAdapter {
final WorldAnalogClock clock;
RollbackAnimatorListener(WorldAnalogClock clock) {
	super();
	this.clock = clock;
}
		@Override
        public void onAnimationEnd(Animator animation, boolean isReverse) {
            clock.mIsRollingBack = false;
        }

        @Override
        public void onAnimationStart(Animator animation, boolean isReverse) {
        }
    }
