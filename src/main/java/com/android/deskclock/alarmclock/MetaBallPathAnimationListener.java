/*
 * Keeps a MetaBallPath looping. On start it calls doUpdate. On end it clears any queued message
 * 101 and, unless the path was stopped by hand, posts message 101 again 200 ms later so that
 * MetaBallPathHandler restarts the path.
 */
package com.android.deskclock.alarmclock;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class MetaBallPathAnimationListener extends AnimatorListenerAdapter {
    final MetaBallPath path;

    MetaBallPathAnimationListener(MetaBallPath path, EmptyAlarmHolder holder) {
        this.path = path;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (path.mHandler != null) {
            // Clearing first keeps no more than one restart queued, even if the animation ends
            // again before the delay expires.
            path.mHandler.removeMessages(101);
            if (!path.mIsStopManual) {
                path.mHandler.sendEmptyMessageDelayed(101, 200);
            }
        }
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        path.doUpdate();
    }
}
