/*
 * Handles the end of each comet's animator set: before a stop it posts a resume request, and after
 * a stop the last comet to finish resets the shared values and reports the end.
 */
package com.huawei.hwwave.animator;

import android.animation.Animator;

class CometAnimatorListener implements Animator.AnimatorListener {
    private final CometLaunchAnimator animator;

    CometAnimatorListener(CometLaunchAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!this.animator.isStopTrailingAnim) {
            this.animator.handler.post(this.animator.animRunningRunnable);
        } else if (!this.animator.isRunning()) {
            this.animator.initValues();
            // report the cleared values as the last frame
            this.animator.updateComets();
            this.animator.animationCallback.onAnimationEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
