package com.android.deskclock.worldclock;

import android.view.View;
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
        // The time keeps its layout space while the date takes its place.
        owner.timeView.setVisibility(View.INVISIBLE);
        owner.dateView.setVisibility(View.VISIBLE);
    }
}
