/*
 * Shows the page's animated layout at full opacity when an animation starts and sets it to GONE
 * when the animation ends. At the lite feature level the start step is skipped, so the layout is
 * only ever hidden.
 */
package com.android.deskclock.stopwatch;

import android.view.View;
import android.view.animation.Animation;

import com.android.util.UIUtils;
import com.huawei.deskclock.ui.AnimationListenerStub;

class StopwatchAnimationListener extends AnimationListenerStub {
    final StopWatchPage fragment;

    StopwatchAnimationListener(StopWatchPage fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (fragment.animatedLayout != null) {
            fragment.animatedLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (fragment.animatedLayout != null && !UIUtils.isLiteFeatureLevel()) {
            fragment.animatedLayout.setVisibility(View.VISIBLE);
            fragment.animatedLayout.setAlpha(1.0f);
        }
    }
}
