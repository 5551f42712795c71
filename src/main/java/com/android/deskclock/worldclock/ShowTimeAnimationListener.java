/*
 * Animation listener that makes the owner fragment's time view visible at the end of the animation
 * it is attached to; the stub base class supplies the start and repeat callbacks.
 */
package com.android.deskclock.worldclock;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.deskclock.ui.AnimationListenerStub;

class ShowTimeAnimationListener extends AnimationListenerStub
{
    final WorldClockFragment owner;

    ShowTimeAnimationListener(WorldClockFragment self) {
        owner = self;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The time appears only once the animation has finished.
        owner.timeView.setVisibility(View.VISIBLE);
    }
}
