/*
 * Implements Animation.AnimationListener for view animations; the start and repeat callbacks are
 * empty and do nothing.
 */
package com.huawei.deskclock.ui;

import android.view.animation.Animation;

public class AnimationListenerStub implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {
        throw null;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
