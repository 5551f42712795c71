/*
 * When the watched animation ends, starts the drawable's loop animator and sets the drawable's
 * transition flag to false.
 */
package com.huawei.uikit.animations.drawable;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SeekableRestartListener extends AnimatorListenerAdapter {
    final HwSeekableGravitationalLoadingDrawable drawable;

    SeekableRestartListener(HwSeekableGravitationalLoadingDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        drawable.loopAnimator.start();
        HwSeekableGravitationalLoadingDrawable.setTransitionRunning(drawable, false);
    }
}
