/*
 * Animation listener that, when the animation it is attached to ends, makes the owner fragment's
 * date view invisible; the stub base class supplies the other animation callbacks.
 */
package com.android.deskclock.worldclock;

import android.view.View;
import android.view.animation.Animation;

import com.huawei.deskclock.ui.AnimationListenerStub;

class HideDateAnimationListener extends AnimationListenerStub
{
    final WorldClockFragment owner;

    HideDateAnimationListener(WorldClockFragment self) {
        owner = self;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The date is hidden but keeps its layout space.
        owner.dateView.setVisibility(View.INVISIBLE);
    }
}
