package com.android.deskclock.worldclock;

import android.view.animation.Animation;

import com.huawei.deskclock.ui.AnimationListenerStub;

class HideTimeThenShowAnimationListener extends AnimationListenerStub
{
    final WorldClockFragment owner;

    HideTimeThenShowAnimationListener(WorldClockFragment self) {
        owner = self;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so the time keeps its layout space while the
        // date takes its place.
        owner.timeView.setVisibility(4);
        owner.dateView.setVisibility(0);
    }
}
